/*
 * Declares the screen callbacks that the payment confirmation presenter drives: the amount, the
 * transaction date, the transaction id, the customer name and the details after a success, plus
 * navigation, notifications and session expiry.
 */
package com.galretix.beta.payment

import com.galretix.beta.base.NotificationListener
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.PaymentSuccessResponse

interface PaymentConfirmationView : NotificationListener {
    fun showAmount(amount: Any?, currencySymbol: String?)
    fun showInAppPopup(transactionDate: Any?)
    fun showTransactionId(transactionId: String?)
    fun showCustomerName(name: String?)
    /**
     * The presenter passes screen code 20 with a FeedbackReq here.
     */
    fun navigateTo(screenPayment: Int, data: Any?)
    fun showNotification(screenId: Int, message: NotificationMessage)
    fun showPaymentDetails(response: PaymentSuccessResponse?)
    fun onSessionExpired()
}
