/*
 * Drives the mobile-number login flow: sendLoginOtp, verifyOtp and saveProfile check their input,
 * build a request with device details and send it through ServiceUpdateListner as request types 2,
 * 3 and 17. Replies come back to onSuccessResponse or onFailureResponse, which branch on that same
 * type, update the view and write the user and name into paymentCache and appCache. An SMS
 * receiver, registered in onLoadingEnd and removed in unregisterSmsReceiver, reads the OTP from a
 * matching sender and passes it to the view to fill in. The view is held as a nullable field, so
 * replies that arrive after detachView do nothing.
 */
package com.galretix.beta.login

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.telephony.SmsMessage
import android.text.TextUtils
import com.galretix.beta.base.ApiProgressListener
import com.galretix.beta.base.AppHelper
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.LoginOtpRequest
import com.galretix.beta.model.RequestOtpResponse
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.model.SaveProfileRequest
import com.galretix.beta.model.UserDetailsResponse
import com.galretix.beta.model.UserResponse
import com.galretix.beta.model.ValidateLoginOtpRequest
import com.galretix.beta.model.WebViewRequest
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.utils.AppUtils
import java.util.Locale

class LoginPresenter(view: LoginView, context: Activity) : AppHelper(), ApiProgressListener {
    /**
     * Nullable so that detachView can drop it; every later call goes through view?, so replies
     * after detaching are ignored.
     */
    private var view: LoginView? = null
    private var activity: Activity?
    private val smsReceiver: BroadcastReceiver
    /**
     * Set by the SMS receiver on each matching message; holds the last OTP taken from an SMS.
     */
    var receivedOtp: String? = null

    init {
        this.view = view
        activity = context
        smsReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action
                val bundle = intent.extras
                if (TextUtils.isEmpty(action)) {
                    return
                }
                // Only SMS_RECEIVED broadcasts that carry extras are parsed; the raw PDUs are read
                // from the "pdus" extra.
                if (action.equals("android.provider.Telephony.SMS_RECEIVED", ignoreCase = true) && bundle != null) {
                    try {
                        val pdus = bundle["pdus"] as Array<Any>?
                        for (pdu in pdus!!) {
                            val smsMessage = SmsMessage.createFromPdu(pdu as ByteArray)
                            val from = smsMessage.displayOriginatingAddress
                            val body = smsMessage.displayMessageBody
                            // The sender address must contain a fixed tag, compared in lower case.
                            // The first PDU from any other sender ends the whole broadcast, so
                            // later PDUs in it are skipped.
                            if (!from.lowercase(Locale.getDefault()).contains("FASHLT".lowercase(Locale.getDefault()))) {
                                return
                            }
                            receivedOtp = extractOtpFromMessage(body)
                            // This uses the constructor's view parameter, not the field, so it
                            // still reaches the view after detachView.
                            view.fillOtp(receivedOtp)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    // The OTP is the first space-separated word of the SMS body.
    private fun extractOtpFromMessage(sms: String): String? {
        // Trailing empty pieces are dropped, so an empty body gives null. "482913 is your code"
        // gives "482913", while a body starting with a space gives "".
        val words = sms.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        return if (words.isNotEmpty()) words[0] else null
    }

    override fun onLoadingStart() {

    }

    override fun onLoadingEnd() {
        // Registers the SMS receiver and makes this presenter the network listener. Call it before
        // unregisterSmsReceiver, because Android throws when an unregistered receiver is removed.
        val intent = IntentFilter()
        intent.addAction("android.provider.Telephony.SMS_RECEIVED")
        activity!!.registerReceiver(smsReceiver, intent)

        ServiceUpdateListner.getInstance(activity).setListener(this)
    }

    fun detachView() {
        view = null
    }

    fun unregisterSmsReceiver() {
        activity!!.unregisterReceiver(smsReceiver)
    }

    fun openPrivacyPolicy() {
        // The link comes from the cached member info. If any step in the chain is null, the user
        // sees a message and no web view opens.
        val url = appCache.memberInfo?.signupPage?.row6?.privacyPolicy?.url

        if (url != null) {
            val text = appCache.memberInfo?.signupPage?.row6?.privacyPolicy?.text
            val contentRequest = WebViewRequest(text, url)
            view?.openWebView(6, contentRequest)
        } else {
            view?.onMessage("Url Not found")
        }
    }

    fun openTermsConditions() {
        val url = appCache.memberInfo?.signupPage?.row6?.termsConditions?.url

        if (url != null) {
            val text = appCache.memberInfo?.signupPage?.row6?.termsConditions?.text
            val contentRequest = WebViewRequest(text, url)
            view?.openWebView(6, contentRequest)
        } else {
            view?.onMessage("Url Not found")
        }
    }

    /**
     * The branch is chosen by the requestType that the sender set: 2 after sendLoginOtp, 3 after
     * verifyOtp and 17 after saveProfile.
     */
    override fun onSuccessResponse(request: ApiRequest, data: ResultResponse<*>) {
        val map = data.redirect_message_data
        // When handleNotification reports the reply as handled, nothing else runs, not even the
        // in-app popup.
        if (handleNotification(map, view)) {
            return
        }
        when (request.requestType) {
            2 -> {
                view?.onOtpRequested()
                view?.onEmptyState()
                if (data.data != null) {
                    val otpResponse: RequestOtpResponse = data.data as RequestOtpResponse
                    // The countdown starts only when the reply carries a RequestOtpResponse body.
                    view?.startCountdown(otpResponse.countdownTimer)
                }
            }

            3 -> {
                view?.onEmptyState()
                view?.onOtpVerified()
                // The user is stored whenever login succeeds with data. Navigation happens only
                // when a token is present; show_name_screen of 1 opens the name screen and any
                // other value opens home.
                if (data.login_status && data.data != null) {
                    view?.onLoginSuccess()
                    paymentCache.setUser(data.data as UserResponse)

                    val user: UserResponse = data.data as UserResponse

                    if (user.token != null) {
                        if (user.show_name_screen == 1) {
                            paymentCache.setPullToRefresh(true)
                            view?.openNameScreen()
                            paymentCache.setFirstNameScreen(true)
                        } else {
                            paymentCache.setPullToRefresh(false)
                            view?.openHomeScreen()
                            paymentCache.setFirstNameScreen(false)
                        }
                    }
                }
            }

            17 -> {
                view?.onEmptyState()
                if (data.login_status && data.status && data.data != null) {
                    paymentCache.setFirstNameScreen(false)
                    val details: UserDetailsResponse = data.data as UserDetailsResponse
                    // The new name is copied into three cached places, user data, customer details
                    // and home page, so the screens that read each one stay in step.
                    appCache.userData?.customer_details = details
                    paymentCache.setFirstName(details.firstname)
                    appCache.userData?.customer_details?.customer_name = details.customer_name
                    appCache.homePage?.home_page?.customer_details?.customer_name = details.customer_name

                    view?.onError(data.message)
                    view?.onNameSaved()
                }
            }
        }
        // The popup is shown after any branch that did not return early.
        if (data.inapp_popup != null) {
            view?.onPopup(data.inapp_popup!!)
        }
    }

    override fun onFailureResponse(request: ApiRequest, data: ResultResponse<*>) {
        // On failure the popup is shown first, so it still appears when the no-internet path
        // returns early.
        if (data.inapp_popup != null) {
            view?.onPopup(data.inapp_popup!!)
        }
        view?.onEmptyState()
        if (isNoInternetError(data.message)) {
            view?.onRetry()
            return
        }

        when (request.requestType) {
            3 -> if (data.message != null) {
                view?.showError(data.message.toString())
            }

            17 -> {
                view?.onMessage(data.message)
                // The sheet is dismissed only when isFalseOrNull reports the login status. The
                // name screen flag is set either way.
                if (isFalseOrNull(data.login_status)) {
                    view?.onDismiss2()
                }
                paymentCache.setFirstNameScreen(true)
            }
        }

    }

    fun verifyOtp(otp: String, mobileNum: String, referalCode: String) {
        // The OTP must be exactly 6 characters. "12345" or "1234567" gives an error and no request
        // is sent.
        if (TextUtils.isEmpty(otp) || otp.length != 6) {
            view?.showError("Enter Valid Otp")
            return
        }

        val loginOtpRequest = ValidateLoginOtpRequest()
        loginOtpRequest.unique_id = AppUtils.helper.getAndroidId(activity as Activity)
        loginOtpRequest.app_version = AppUtils.helper.getAppVersion(activity as Activity)
        loginOtpRequest.os = AppUtils.helper.platformName
        loginOtpRequest.version = AppUtils.helper.sdkVersion
        loginOtpRequest.mobile = mobileNum
        loginOtpRequest.referral_code = referalCode
        loginOtpRequest.otp = otp
        loginOtpRequest.city = AppUtils.helper.getCurrentCity(activity as Activity)

        val request = ApiRequest()
        request.context = activity
        request.apiRequestData = loginOtpRequest
        request.requestType = 3

        // The view shows loading before the request is handed to the service. The reply arrives
        // later through the response callbacks as type 3.
        view?.onRefresh()
        ServiceUpdateListner.getInstance(activity as Activity).passData(request)
    }

    fun sendLoginOtp(mobileNum: String, referalCode: String) {
        // Only a lower bound is checked: "987654321" is rejected, while "9876543210" and longer
        // numbers pass.
        if (TextUtils.isEmpty(mobileNum) || mobileNum.length < 10) {
            view?.onMessage("Please Enter 10 Digit Mobile Number")
            return
        }
        // Any number beginning with "00", such as "0098765432", is rejected.
        if (mobileNum.startsWith("000") || mobileNum.startsWith("00")) {
            view?.onMessage("Please Enter valid Mobile Number")
            return
        }

        val loginOtpRequest = LoginOtpRequest()
        loginOtpRequest.unique_id = AppUtils.helper.getAndroidId(activity)
        loginOtpRequest.app_version = AppUtils.helper.getAppVersion(activity)
        loginOtpRequest.os = AppUtils.helper.platformName
        loginOtpRequest.version = AppUtils.helper.sdkVersion
        loginOtpRequest.mobile = mobileNum
        loginOtpRequest.referral_code = referalCode
        loginOtpRequest.city = AppUtils.helper.getCurrentCity(activity as Activity)
        // The app signature hash is sent along with the OTP request.
        loginOtpRequest.sms_auth_key = AppUtils.helper.getAppSignatureHash(activity as Activity)

        val request = ApiRequest()
        request.context = activity
        request.apiRequestData = loginOtpRequest
        request.requestType = 2

        view?.onRefresh()
        ServiceUpdateListner.getInstance(activity as Activity).passData(request)
    }

    fun saveProfile(firstName: String, lastName: String) {
        if (TextUtils.isEmpty(firstName)) {
            view?.onMessage("Enter First Name")
            return
        }
        if (TextUtils.isEmpty(lastName)) {
            view?.onMessage("Enter Last Name")
            return
        }

        val request = SaveProfileRequest()
        request.unique_id = AppUtils.helper.getAndroidId(activity as Activity)
        request.app_version = AppUtils.helper.getAppVersion(activity as Activity)
        request.os = AppUtils.helper.platformName
        request.version = AppUtils.helper.sdkVersion
        // Customer id and token come from the user that the type 3 success path stored; before
        // that they are null.
        request.customer_id = paymentCache.user?.customer_id
        request.auth_token = paymentCache.user?.token
        request.firstname = firstName
        request.lastname = lastName

        val UserRequest = ApiRequest()
        UserRequest.context = activity
        UserRequest.apiRequestData = request
        UserRequest.requestType = 17

        view?.onRefresh()
        ServiceUpdateListner.getInstance(activity as Activity).passData(UserRequest)
    }
}
