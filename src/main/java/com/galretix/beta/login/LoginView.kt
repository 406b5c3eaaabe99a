/*
 * Defines the screen callbacks that LoginPresenter calls while requesting and verifying the OTP,
 * saving the name, opening links and choosing the next screen.
 */
package com.galretix.beta.login

import com.galretix.beta.base.NotificationListener
import com.galretix.beta.model.WebViewRequest

interface LoginView: NotificationListener {
    fun showError(message: String?)
    fun onOtpVerified()
    fun onLoginSuccess()
    fun openHomeScreen()
    fun openWebView(type: Int, request: WebViewRequest)
    fun onOtpRequested()
    /**
     * The timer is passed on as text from the OTP reply.
     */
    fun startCountdown(timer: String?)
    /**
     * Gets the first word of a matching SMS, or null.
     */
    fun fillOtp(sms: String?)
    fun openNameScreen()
    fun onNameSaved()
}
