package com.galretix.beta.network

import com.fashalot.BuildConfig
import com.google.gson.Gson
import io.reactivex.Observable
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * The Retrofit side of the backend, used for the multipart upload only: BuildConfig.BASE_URL,
 * OkHttp with HeaderInterceptor, replies read by Gson, each call run as an Observable.
 */
object RetrofitClient {
    val service: NetworkService by lazy {
        Retrofit.Builder()
            .baseUrl(BuildConfig.BASE_URL)
            .client(OkHttpClient.Builder().addInterceptor(HeaderInterceptor()).build())
            .addConverterFactory(object : Converter.Factory() {
                override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit) =
                    Converter<ResponseBody, Any> { body -> body.use { Gson().fromJson<Any>(it.charStream(), type) } }
            })
            .addCallAdapterFactory(object : CallAdapter.Factory() {
                override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
                    if (getRawType(returnType) != Observable::class.java) return null
                    val bodyType = getParameterUpperBound(0, returnType as ParameterizedType)
                    return object : CallAdapter<Any, Observable<Any>> {
                        override fun responseType() = bodyType
                        override fun adapt(call: Call<Any>): Observable<Any> = Observable.fromCallable {
                            val response = call.clone().execute()
                            response.body() ?: throw HttpException(response)
                        }
                    }
                }
            })
            .build()
            .create(NetworkService::class.java)
    }
}
