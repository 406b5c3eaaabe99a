/*
 * Declares the HTTP API for a Retrofit client, plus a table of integer request codes, most paired
 * with a relative endpoint path. The codes and paths live in the interface's companion object, so
 * callers read them as NetworkService.REQUEST_... without an instance. The one method, uploadFile,
 * becomes a working call only when Retrofit builds an implementation of the interface. It sends a
 * multipart POST and returns an RxJava 2 Observable, so the Retrofit instance needs an RxJava 2
 * call adapter, and the request goes out when the Observable is subscribed.
 */
package com.galretix.beta.network

import com.galretix.beta.model.ResultResponse
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Retrofit.create generates the implementation at runtime, turning each abstract method with an
 * HTTP annotation into a request.
 */
interface NetworkService {
    companion object {

        /**
         * Each code pairs with the _URL constant after it. The paths have no leading slash, so
         * Retrofit resolves them relative to the base URL's own path: a base URL ending in /api/
         * plus app/getStaticContent gives /api/app/getStaticContent.
         */
        public const val REQUEST_STATIC_CONTENT = 1
        public const val REQUEST_STATIC_CONTENT_URL = "app/getStaticContent"

        public const val REQUEST_LOGIN_OTP = 2
        public const val REQUEST_LOGIN_OTP_URL = "app/request-otp"

        public const val REQUEST_VALIDATE_OTP = 3
        public const val REQUEST_VALIDATE_OTP_URL = "app/validate-otp"

        public const val REQUEST_GET_MEMBERSHIP_LIST_FIRST_LOGIN = 4
        public const val REQUEST_GET_MEMBERSHIP_LIST_FIRST_LOGIN_URL =
            "app/getMembershipListFirstLogin"

        public const val REQUEST_MEMBERSHIP_DETAILS = 5
        public const val REQUEST_MEMBERSHIP_DETAILS_URL = "app/getMembershipList"

        public const val REQUEST_HOMEPAGE_CONTENT = 6
        public const val REQUEST_HOMEPAGE_CONTENT_URL = "app/getHomepage"

        public const val REQUEST_SHOW_NOTIFICATION = 7
        public const val REQUEST_SHOW_NOTIFICATION_URL = "app/getNotifications"

        public const val REQUEST_CUSTOMER_LOCATION = 8
        public const val REQUEST_CUSTOMER_LOCATION_URL = "fashalot/location"

        public const val REQUEST_LIST_OFFER = 9
        public const val REQUEST_LIST_OFFER_URL = "app/getOffers"

        public const val REQUEST_REDEEM_OFFLINE = 10
        public const val REQUEST_REDEEM_OFFLINE_URL = "app/redeemOfflineInit"

        public const val REQUEST_OFFER_DETAILS = 11
        public const val REQUEST_OFFER_DETAILS_URL = "app/getOfferDetails"

        public const val REQUEST_DEVICE_DETAILS = 12
        public const val REQUEST_DEVICE_DETAILS_URL = "app/deviceDetails"

        public const val REQUEST_BRAND_LIST = 13
        public const val REQUEST_BRAND_LIST_URL = "app/getBrandList"

        public const val REQUEST_TRANSACTION_HISTORY = 14
        public const val REQUEST_TRANSACTION_HISTORY_URL = "app/getAllTransactionHistory"

        public const val REQUEST_HELP_QUERIES = 15
        public const val REQUEST_HELP_QUERIES_URL = "app/getHelpQueries"

        /**
         * Codes are not listed in ascending order (17 before 16, 19 before 18, 27 and 28 before
         * 22), so code must rely on the number and not the position. Every code in the table is a
         * distinct integer from 1 to 69, so a when over them has no overlapping branches, and a
         * new code needs an unused value such as 70.
         */
        public const val REQUEST_SAVE_PROFILE = 17
        public const val REQUEST_SAVE_PROFILE_URL = "app/saveProfile"

        public const val REQUEST_FAQ_LIST = 16
        public const val REQUEST_FAQ_LIST_URL = "app/getFaq"

        public const val REQUEST_PRE_CHECKOUT_STORE = 19
        public const val REQUEST_PRE_CHECKOUT_STORE_URL = "app/redeemOfflinePreCheckout"

        public const val REQUEST_GET_OFFLINE_LIST = 18
        public const val REQUEST_GET_OFFLINE_LIST_URL = "app/redeemOfflineList"

        public const val REQUEST_MY_PROFILE = 20
        public const val REQUEST_MY_PROFILE_URL = "app/myProfile"

        public const val REQUEST_LOGOUT = 21
        public const val REQUEST_LOGOUT_URL = "app/logout"

        public const val REQUEST_GET_CITY = 27
        public const val REQUEST_GET_CITY_URL = "app/getCityList"

        public const val REQUEST_ADD_PROFILE_PHOTO = 28
        public const val REQUEST_ADD_PROFILE_PHOTO_URL = "app/addProfileImage"

        public const val REQUEST_INVOICE_LIST = 22
        public const val REQUEST_INVOICE_LIST_URL = "app/viewInvoiceList"

        public const val REQUEST_REDEEM_OFFLINE_CHECKOUT = 23
        public const val REQUEST_REDEEM_OFFLINE_CHECKOUT_URL = "app/redeemOffline"

        public const val REQUEST_PAYMENT_CONFIRMATION = 24
        public const val REQUEST_PAYMENT_CONFIRMATION_URL =
            "app/redeemOfflinePaymentConfirmation"

        public const val REQUEST_ADD_FEEDBACK_INIT = 25
        public const val REQUEST_ADD_FEEDBACK_INIT_URL = "app/addFeedbackInit"

        public const val REQUEST_ADD_FEEDBACK = 26
        public const val REQUEST_ADD_FEEDBACK_URL = "app/addFeedback"

        public const val REQUEST_MEMBERSHIP_CARD__DETAILS = 29
        public const val REQUEST_MEMBERSHIP_CARD__DETAILS_URL = "app/getMembershipDetails"

        /**
         * From here on several codes, this one included, have no paired _URL constant, so the code
         * alone identifies the kind of request.
         */
        public const val REQUEST_MEMBERSHIP_CARD__OTP = 30
        public const val REQUEST_MEMBERSHIP_EDIT_CARD = 31
        public const val REQUEST_MEMBERSHIP_EDIT_CARD_URL = "app/editMembershipCard"

        public const val REQUEST_TRANSACTION_LIST_BRAND = 32
        public const val REQUEST_TRANSACTION_LIST_BRAND_URL =
            "app/getTransactionListForBrandMembership"

        public const val REQUEST_CARD_INIT = 33

        public const val REQUEST_PARTNER_DETAIL = 34

        public const val REQUEST_SUBSCRIBED_PARTNER_DETAIL = 35

        public const val REQUEST_ADD_MEMBERSHIP_CARD = 36

        public const val REQUEST_GIFTCARD_LIST = 37
        public const val REQUEST_GIFTCARD_CARD = 38
        public const val REQUEST_GIFTCARD_BUY = 39

        public const val REQUEST_MY_GIFT_CARD = 40
        public const val REQUEST_MY_GIFT_CARD_DETAILS = 41

        public const val REQUEST_CARD_DETAILS = 42
        public const val REQUEST_FCM_UPDATE = 43
        public const val REQUEST_NOTIFICATION_COUNT = 44
        public const val REQUEST_LOCATION_UPDATE = 45
        public const val REQUEST_SMS_UPDATE = 46
        public const val REQUEST_VOUCHER_LIST = 47
        public const val REQUEST_VOUCHER_DETAILS = 48
        public const val REQUEST_GMAIL_LOGIN = 49
        public const val REQUEST_BILL_TRANSACTION = 50
        public const val REQUEST_PAYMENT_OPTIONS = 51
        public const val REQUEST_PAYMENT_OPTIONS_URL = "app/payment-options"

        public const val REQUEST_COUPON_LIST= 52

        public const val REQUEST_PAYMENT_STATUS = 53

        public const val REQUEST_VALIDATE_ONLINE_COUPON = 54
        public const val REQUEST_VALIDATE_CARD_OTP = 55

        public const val REQUEST_CARD_OTP = 56
        public const val REQUEST_Scratch_Card_STATUS = 57

        public const val REQUEST_SUBSCRIBE_BRAND_LIST = 58
        public const val REQUEST_NEW_TRANSACTION_LIST = 59
        public const val REQUEST_NETWORK_FAILURE = 60
        public const val REQUEST_BRAND_OTP_INIT = 61
        public const val REQUEST_BRAND_OTP_VERIFY = 62

        public const val REQUEST_REDEEM_OFFLINE_LIST_NEW = 63
        public const val REQUEST_SHOPNEARN = 64

        public const val REQUEST_HTML_LOG = 65
        public const val REQUEST_PROCESSED_SCANNED_LOG = 66

        public const val REQUEST_TWID_CASH_HISTORY = 67

        public const val REQUEST_HTML_PAGE_DATA = 68

        public const val REQUEST_DEEPLINK_REDIRECT = 69
    }

    @Multipart
    @POST("app/uploadHtmlPageData")
    fun uploadFile(
        @Part("auth_token") auth_token: RequestBody,
        @Part("customer_id") customer_id: RequestBody,
        @Part("app_version") app_version: RequestBody,
        @Part("os") os: RequestBody,
        @Part("unique_id") unique_id: RequestBody,
        @Part("version") version: RequestBody,
        @Part("html_url") html_url: RequestBody,
        @Part("brand_id") brand_id: RequestBody,
        @Part file: MultipartBody.Part,
    ): Observable<ResultResponse<Any>>

}
