package com.galretix.beta.network

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Base64
import com.android.volley.NetworkError
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import com.fashalot.BuildConfig
import com.galretix.beta.base.ApiProgressListener
import com.galretix.beta.base.ApiResponseListener
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.model.StoreAppErrorRequest
import com.galretix.beta.model.UploadFile
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.HttpException
import java.io.File
import java.io.IOException
import java.lang.reflect.Type

/**
 * Sends each ApiRequest to the backend: its request model as a JSON body, by POST to
 * BuildConfig.BASE_URL + the path of its request code. The reply is read with that code's type
 * token into ResultResponse and handed to the listener: onSuccessResponse when status and
 * login_status both hold, onFailureResponse otherwise ("No Internet Connection" when the server
 * could not be reached). The last call is kept for retryLastCall.
 */
class VolleyNetworkManager private constructor() {
    private var listener: ApiResponseListener? = null
    private var lastRequest: ApiRequest? = null
    private var queue: RequestQueue? = null
    private val gson = Gson()

    fun setListener(listener: ApiResponseListener?) {
        this.listener = listener
    }

    /** A background call (backgroundCall) shows no progress and does not replace the call kept for retry. */
    fun passData(request: ApiRequest) {
        if (!request.backgroundCall) lastRequest = request
        send(request)
    }

    fun retryLastCall() {
        lastRequest?.let { send(it) }
    }

    /** Ends the calls under way; their replies are dropped. */
    fun destroy() {
        queue?.cancelAll { true }
    }

    private fun send(request: ApiRequest) {
        if (!request.backgroundCall) (request.listner as? ApiProgressListener)?.onLoadingStart()
        if (request.requestType == NetworkService.REQUEST_HTML_PAGE_DATA) {
            upload(request)
            return
        }
        val path = PATHS.getValue(request.requestType)
        val url = BuildConfig.BASE_URL + path
        val body = JSONObject(request.apiRequestData?.let { gson.toJson(it) } ?: "{}")
        val handler: (Any?, Any?) -> Unit = { reply, error ->
            onReply(request, url, reply?.toString(), error as VolleyError?)
        }
        val call = PostJsonObjectRequest(path, body, handler, Request.Method.POST, url, body,
            PostResponseListener(handler), PostErrorListener(handler))
        call.setShouldCache(false)
        requestQueue().add(call)
    }

    private fun onReply(request: ApiRequest, url: String, reply: String?, error: VolleyError?) {
        val text = reply ?: error?.networkResponse?.data?.let { String(it, Charsets.UTF_8) }
        val parsed: ResultResponse<*>? = try {
            text?.let { gson.fromJson<ResultResponse<*>>(it, typeOf(request.requestType)) }
        } catch (e: JsonParseException) {
            null
        }
        val unreachable = error is NetworkError || error is TimeoutError
        if (parsed == null && !unreachable && request.requestType != NetworkService.REQUEST_NETWORK_FAILURE) {
            reportFailure(url, request, text, error?.toString() ?: "reply does not parse")
        }
        deliver(request, parsed ?: failure(if (unreachable) NO_INTERNET else SERVER_ERROR))
    }

    private fun deliver(request: ApiRequest, result: ResultResponse<*>) {
        if (!request.backgroundCall) (request.listner as? ApiProgressListener)?.onLoadingEnd()
        if (request.requestType == NetworkService.REQUEST_NETWORK_FAILURE) return
        val target = listener ?: return
        if (result.status && result.login_status) target.onSuccessResponse(request, result)
        else target.onFailureResponse(request, result)
    }

    /** Tells the backend (code 60) of a reply the app could not use; nothing is shown for it. */
    private fun reportFailure(url: String, request: ApiRequest, response: String?, error: String) {
        val report = StoreAppErrorRequest()
        report.url = url
        report.request = request.apiRequestData
        report.response = response
        report.error = error
        val call = ApiRequest()
        call.requestType = NetworkService.REQUEST_NETWORK_FAILURE
        call.apiRequestData = report
        send(call)
    }

    /** Code 68: the page file goes as multipart through NetworkService.uploadFile. */
    private fun upload(request: ApiRequest) {
        val req = request.apiRequestData as UploadFile
        val text = { v: Any? -> RequestBody.create(MediaType.parse("text/plain"), v?.toString() ?: "") }
        val file = req.file!!
        val filePart = MultipartBody.Part.createFormData("file", file.name,
            req.requestFile ?: RequestBody.create(MediaType.parse("text/html"), file))
        val main = Handler(Looper.getMainLooper())
        RetrofitClient.service.uploadFile(text(req.auth_token), text(req.customer_id), text(req.app_version),
            text(req.os), text(req.unique_id), text(req.version), text(req.html_url), text(req.brand_id), filePart)
            .subscribeOn(Schedulers.io())
            .subscribe({ result -> main.post { deliver(request, result) } }, { e ->
                val reply = (e as? HttpException)?.response()?.errorBody()?.string()
                val parsed = try { reply?.let { gson.fromJson<ResultResponse<*>>(it, typeOf(68)) } } catch (x: JsonParseException) { null }
                main.post { deliver(request, parsed ?: failure(if (e is IOException) NO_INTERNET else SERVER_ERROR)) }
            })
    }

    private fun failure(message: String): ResultResponse<Any?> {
        val result = ResultResponse<Any?>()
        result.login_status = true
        result.message = message
        return result
    }

    private fun requestQueue(): RequestQueue {
        // Built here rather than by Volley.newRequestQueue, whose old-device branch needs the Apache HTTP client.
        return queue ?: RequestQueue(DiskBasedCache(File(context!!.cacheDir, "volley")), BasicNetwork(HurlStack()))
            .also { queue = it; it.start() }
    }

    companion object {
        const val NO_INTERNET = "No Internet Connection"
        const val SERVER_ERROR = "Something went wrong. Please try again."

        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        var context: Context? = null

        private var instance: VolleyNetworkManager? = null

        @JvmStatic
        fun getInstance(listener: ApiResponseListener?, ctx: Context?): VolleyNetworkManager {
            val manager = instance ?: VolleyNetworkManager().also { instance = it }
            if (ctx != null && ctx.applicationContext !== context) {
                context = ctx.applicationContext ?: ctx
                manager.queue?.stop()
                manager.queue = null
            }
            if (listener != null) manager.listener = listener
            return manager
        }

        /** The headers every call carries, as HeaderInterceptor puts them on the upload. */
        @JvmStatic
        fun getHeadersData(): MutableMap<String, String> {
            return hashMapOf("twid-signature" to getEncodeDevice(context), "twid-version" to getAppVersionCode(context))
        }

        /** The device id, Base64-encoded. */
        @JvmStatic
        @SuppressLint("HardwareIds")
        fun getEncodeDevice(ctx: Context?): String {
            val id = ctx?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) } ?: ""
            return Base64.encodeToString(id.toByteArray(), Base64.NO_WRAP)
        }

        @JvmStatic
        @Suppress("DEPRECATION")
        fun getAppVersionCode(ctx: Context?): String {
            if (ctx == null) return ""
            return ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionCode.toString()
        }

        private fun typeOf(code: Int): Type = TYPES[code]?.type ?: object : TypeToken<ResultResponse<Any?>>() {}.type

        /** Path of each request code: NetworkService's where it gives one, else named after the constant. */
        private val PATHS: Map<Int, String> = mapOf(
            NetworkService.REQUEST_STATIC_CONTENT to NetworkService.REQUEST_STATIC_CONTENT_URL,
            NetworkService.REQUEST_LOGIN_OTP to NetworkService.REQUEST_LOGIN_OTP_URL,
            NetworkService.REQUEST_VALIDATE_OTP to NetworkService.REQUEST_VALIDATE_OTP_URL,
            NetworkService.REQUEST_GET_MEMBERSHIP_LIST_FIRST_LOGIN to NetworkService.REQUEST_GET_MEMBERSHIP_LIST_FIRST_LOGIN_URL,
            NetworkService.REQUEST_MEMBERSHIP_DETAILS to NetworkService.REQUEST_MEMBERSHIP_DETAILS_URL,
            NetworkService.REQUEST_HOMEPAGE_CONTENT to NetworkService.REQUEST_HOMEPAGE_CONTENT_URL,
            NetworkService.REQUEST_SHOW_NOTIFICATION to NetworkService.REQUEST_SHOW_NOTIFICATION_URL,
            NetworkService.REQUEST_CUSTOMER_LOCATION to NetworkService.REQUEST_CUSTOMER_LOCATION_URL,
            NetworkService.REQUEST_LIST_OFFER to NetworkService.REQUEST_LIST_OFFER_URL,
            NetworkService.REQUEST_REDEEM_OFFLINE to NetworkService.REQUEST_REDEEM_OFFLINE_URL,
            NetworkService.REQUEST_OFFER_DETAILS to NetworkService.REQUEST_OFFER_DETAILS_URL,
            NetworkService.REQUEST_DEVICE_DETAILS to NetworkService.REQUEST_DEVICE_DETAILS_URL,
            NetworkService.REQUEST_BRAND_LIST to NetworkService.REQUEST_BRAND_LIST_URL,
            NetworkService.REQUEST_TRANSACTION_HISTORY to NetworkService.REQUEST_TRANSACTION_HISTORY_URL,
            NetworkService.REQUEST_HELP_QUERIES to NetworkService.REQUEST_HELP_QUERIES_URL,
            NetworkService.REQUEST_SAVE_PROFILE to NetworkService.REQUEST_SAVE_PROFILE_URL,
            NetworkService.REQUEST_FAQ_LIST to NetworkService.REQUEST_FAQ_LIST_URL,
            NetworkService.REQUEST_PRE_CHECKOUT_STORE to NetworkService.REQUEST_PRE_CHECKOUT_STORE_URL,
            NetworkService.REQUEST_GET_OFFLINE_LIST to NetworkService.REQUEST_GET_OFFLINE_LIST_URL,
            NetworkService.REQUEST_MY_PROFILE to NetworkService.REQUEST_MY_PROFILE_URL,
            NetworkService.REQUEST_LOGOUT to NetworkService.REQUEST_LOGOUT_URL,
            NetworkService.REQUEST_GET_CITY to NetworkService.REQUEST_GET_CITY_URL,
            NetworkService.REQUEST_ADD_PROFILE_PHOTO to NetworkService.REQUEST_ADD_PROFILE_PHOTO_URL,
            NetworkService.REQUEST_INVOICE_LIST to NetworkService.REQUEST_INVOICE_LIST_URL,
            NetworkService.REQUEST_REDEEM_OFFLINE_CHECKOUT to NetworkService.REQUEST_REDEEM_OFFLINE_CHECKOUT_URL,
            NetworkService.REQUEST_PAYMENT_CONFIRMATION to NetworkService.REQUEST_PAYMENT_CONFIRMATION_URL,
            NetworkService.REQUEST_ADD_FEEDBACK_INIT to NetworkService.REQUEST_ADD_FEEDBACK_INIT_URL,
            NetworkService.REQUEST_ADD_FEEDBACK to NetworkService.REQUEST_ADD_FEEDBACK_URL,
            NetworkService.REQUEST_MEMBERSHIP_CARD__DETAILS to NetworkService.REQUEST_MEMBERSHIP_CARD__DETAILS_URL,
            NetworkService.REQUEST_MEMBERSHIP_CARD__OTP to "app/membershipCardOtp",
            NetworkService.REQUEST_MEMBERSHIP_EDIT_CARD to NetworkService.REQUEST_MEMBERSHIP_EDIT_CARD_URL,
            NetworkService.REQUEST_TRANSACTION_LIST_BRAND to NetworkService.REQUEST_TRANSACTION_LIST_BRAND_URL,
            NetworkService.REQUEST_CARD_INIT to "app/cardInit",
            NetworkService.REQUEST_PARTNER_DETAIL to "app/partnerDetail",
            NetworkService.REQUEST_SUBSCRIBED_PARTNER_DETAIL to "app/subscribedPartnerDetail",
            NetworkService.REQUEST_ADD_MEMBERSHIP_CARD to "app/addMembershipCard",
            NetworkService.REQUEST_GIFTCARD_LIST to "app/giftcardList",
            NetworkService.REQUEST_GIFTCARD_CARD to "app/giftcardCard",
            NetworkService.REQUEST_GIFTCARD_BUY to "app/giftcardBuy",
            NetworkService.REQUEST_MY_GIFT_CARD to "app/myGiftCard",
            NetworkService.REQUEST_MY_GIFT_CARD_DETAILS to "app/myGiftCardDetails",
            NetworkService.REQUEST_CARD_DETAILS to "app/cardDetails",
            NetworkService.REQUEST_FCM_UPDATE to "app/fcmUpdate",
            NetworkService.REQUEST_NOTIFICATION_COUNT to "app/notificationCount",
            NetworkService.REQUEST_LOCATION_UPDATE to "app/locationUpdate",
            NetworkService.REQUEST_SMS_UPDATE to "app/smsUpdate",
            NetworkService.REQUEST_VOUCHER_LIST to "app/voucherList",
            NetworkService.REQUEST_VOUCHER_DETAILS to "app/voucherDetails",
            NetworkService.REQUEST_GMAIL_LOGIN to "app/gmailLogin",
            NetworkService.REQUEST_BILL_TRANSACTION to "app/billTransaction",
            NetworkService.REQUEST_PAYMENT_OPTIONS to NetworkService.REQUEST_PAYMENT_OPTIONS_URL,
            NetworkService.REQUEST_COUPON_LIST to "app/couponList",
            NetworkService.REQUEST_PAYMENT_STATUS to "app/paymentStatus",
            NetworkService.REQUEST_VALIDATE_ONLINE_COUPON to "app/validateOnlineCoupon",
            NetworkService.REQUEST_VALIDATE_CARD_OTP to "app/validateCardOtp",
            NetworkService.REQUEST_CARD_OTP to "app/cardOtp",
            NetworkService.REQUEST_Scratch_Card_STATUS to "app/scratchCardStatus",
            NetworkService.REQUEST_SUBSCRIBE_BRAND_LIST to "app/subscribeBrandList",
            NetworkService.REQUEST_NEW_TRANSACTION_LIST to "app/newTransactionList",
            NetworkService.REQUEST_NETWORK_FAILURE to "app/networkFailure",
            NetworkService.REQUEST_BRAND_OTP_INIT to "app/brandOtpInit",
            NetworkService.REQUEST_BRAND_OTP_VERIFY to "app/brandOtpVerify",
            NetworkService.REQUEST_REDEEM_OFFLINE_LIST_NEW to "app/redeemOfflineListNew",
            NetworkService.REQUEST_SHOPNEARN to "app/shopnearn",
            NetworkService.REQUEST_HTML_LOG to "app/htmlLog",
            NetworkService.REQUEST_PROCESSED_SCANNED_LOG to "app/processedScannedLog",
            NetworkService.REQUEST_TWID_CASH_HISTORY to "app/twidCashHistory",
            NetworkService.REQUEST_DEEPLINK_REDIRECT to "app/deeplinkRedirect",
        )

        /** Reply type of each request code; codes not listed carry an untyped payload. */
        private val TYPES: Map<Int, TypeToken<*>> = mapOf(
            NetworkService.REQUEST_STATIC_CONTENT to GetStaticContentTypeToken(),
            NetworkService.REQUEST_LOGIN_OTP to LoginOtpTypeToken(),
            NetworkService.REQUEST_VALIDATE_OTP to ValidateOtpResultType(),
            NetworkService.REQUEST_GET_MEMBERSHIP_LIST_FIRST_LOGIN to GetMembershipListFirstLoginTypeToken(),
            NetworkService.REQUEST_MEMBERSHIP_DETAILS to GetMembershipDetailsTypeToken(),
            NetworkService.REQUEST_HOMEPAGE_CONTENT to GetHomePageContentTypeToken(),
            NetworkService.REQUEST_SHOW_NOTIFICATION to GetAllNotificationTypeToken(),
            NetworkService.REQUEST_CUSTOMER_LOCATION to GetCustomerLocationTypeToken(),
            NetworkService.REQUEST_LIST_OFFER to GetOfferListTypeToken(),
            NetworkService.REQUEST_REDEEM_OFFLINE to RedeemOffLineResultType(),
            NetworkService.REQUEST_OFFER_DETAILS to OfferDetailsTypeToken(),
            NetworkService.REQUEST_DEVICE_DETAILS to DeviceDetailsTypeToken(),
            NetworkService.REQUEST_BRAND_LIST to GetBrandListTypeToken(),
            NetworkService.REQUEST_HELP_QUERIES to QueryListResultType(),
            NetworkService.REQUEST_SAVE_PROFILE to SaveProfileResultType(),
            NetworkService.REQUEST_FAQ_LIST to FaqListTypeToken(),
            NetworkService.REQUEST_PRE_CHECKOUT_STORE to PreCheckoutResultType(),
            NetworkService.REQUEST_GET_OFFLINE_LIST to OfflineListTypeToken(),
            NetworkService.REQUEST_MY_PROFILE to MyProfileResponseTypeToken(),
            NetworkService.REQUEST_LOGOUT to LogoutTypeToken(),
            NetworkService.REQUEST_GET_CITY to GetCityListTypeToken(),
            NetworkService.REQUEST_ADD_PROFILE_PHOTO to AddProfilePhotoTypeToken(),
            NetworkService.REQUEST_INVOICE_LIST to InvoiceListTypeToken(),
            NetworkService.REQUEST_REDEEM_OFFLINE_CHECKOUT to RedeemOfflineCheckoutResultType(),
            NetworkService.REQUEST_PAYMENT_CONFIRMATION to PaymentConfirmationTypeToken(),
            NetworkService.REQUEST_ADD_FEEDBACK_INIT to FeedbackInitTypeToken(),
            NetworkService.REQUEST_ADD_FEEDBACK to AddFeedbackTypeToken(),
            NetworkService.REQUEST_MEMBERSHIP_CARD__DETAILS to GetCardMembershipDetailsTypeToken(),
            NetworkService.REQUEST_MEMBERSHIP_EDIT_CARD to UpdateCardDetailsResultType(),
            NetworkService.REQUEST_TRANSACTION_LIST_BRAND to GetBrandTransactionListTypeToken(),
            NetworkService.REQUEST_CARD_INIT to CardInitTypeToken(),
            NetworkService.REQUEST_PARTNER_DETAIL to PartnerDetailTypeToken(),
            NetworkService.REQUEST_SUBSCRIBED_PARTNER_DETAIL to SubscribedMembershipResultType(),
            NetworkService.REQUEST_ADD_MEMBERSHIP_CARD to AddMembershipCardTypeToken(),
            NetworkService.REQUEST_GIFTCARD_LIST to GetGiftListTypeToken(),
            NetworkService.REQUEST_GIFTCARD_CARD to GetGiftCardTypeToken(),
            NetworkService.REQUEST_GIFTCARD_BUY to BuyGiftCardTypeToken(),
            NetworkService.REQUEST_MY_GIFT_CARD to GetMyGiftCardListTypeToken(),
            NetworkService.REQUEST_MY_GIFT_CARD_DETAILS to GetMyGiftDetailsTypeToken(),
            NetworkService.REQUEST_CARD_DETAILS to GetCardIdentifiersTypeToken(),
            NetworkService.REQUEST_FCM_UPDATE to UpdateFcmUpdateResultType(),
            NetworkService.REQUEST_NOTIFICATION_COUNT to GetNotificationCountTypeToken(),
            NetworkService.REQUEST_LOCATION_UPDATE to UpdateLocationResultType(),
            NetworkService.REQUEST_SMS_UPDATE to UpdateSmsResultType(),
            NetworkService.REQUEST_VOUCHER_LIST to VoucherListResultType(),
            NetworkService.REQUEST_VOUCHER_DETAILS to VoucherDetailsResultType(),
            NetworkService.REQUEST_BILL_TRANSACTION to GetBillTransactionStatusTypeToken(),
            NetworkService.REQUEST_PAYMENT_OPTIONS to GetPaymentOptionsTypeToken(),
            NetworkService.REQUEST_COUPON_LIST to GetCouponListTypeToken(),
            NetworkService.REQUEST_PAYMENT_STATUS to GetPaymentStatusTypeToken(),
            NetworkService.REQUEST_VALIDATE_ONLINE_COUPON to ValidateOnlineCouponResultType(),
            NetworkService.REQUEST_VALIDATE_CARD_OTP to ValidateAddCardOtpResultType(),
            NetworkService.REQUEST_CARD_OTP to RequestCardOtpResultType(),
            NetworkService.REQUEST_Scratch_Card_STATUS to RequestScratchProcessResultType(),
            NetworkService.REQUEST_SUBSCRIBE_BRAND_LIST to RequestSubscribeBrandListResultType(),
            NetworkService.REQUEST_NEW_TRANSACTION_LIST to NewTransactionHistoryTypeToken(),
            NetworkService.REQUEST_NETWORK_FAILURE to NetworkFailureTypeToken(),
            NetworkService.REQUEST_BRAND_OTP_INIT to RequestBrandOtpResultType(),
            NetworkService.REQUEST_BRAND_OTP_VERIFY to RequestBrandOtpVerifyResultType(),
            NetworkService.REQUEST_REDEEM_OFFLINE_LIST_NEW to OfflineListUpdatedTypeToken(),
            NetworkService.REQUEST_SHOPNEARN to ShopEarnResultType(),
            NetworkService.REQUEST_HTML_LOG to StoreHtmlLogResultType(),
            NetworkService.REQUEST_PROCESSED_SCANNED_LOG to ProcessScannedLogResultType(),
            NetworkService.REQUEST_TWID_CASH_HISTORY to TwidCashHistoryResultType(),
            NetworkService.REQUEST_DEEPLINK_REDIRECT to DeeplinkDataTypeToken(),
        )
    }
}
