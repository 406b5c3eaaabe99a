/*
 * OkHttp interceptor that stamps every outgoing request with twid-signature and twid-version
 * headers, both computed from VolleyNetworkManager.context each time a request passes through.
 */
package com.galretix.beta.network

import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = original.newBuilder()
        builder.header("twid-signature", VolleyNetworkManager.getEncodeDevice(VolleyNetworkManager.context))
        builder.header("twid-version", VolleyNetworkManager.getAppVersionCode(VolleyNetworkManager.context))
        // Rebuilds with the original method and body so only the two headers differ.
        builder.method(original.method(), original.body())
        return chain.proceed(builder.build())
    }
}
