/*
 * Plain holder for a successful payment's result: the redirect target, its message data and the
 * bill details.
 */
package com.galretix.beta.model

class PaymentSuccessResponse {
    var redirect_screen_id: String? = null
    var redirect_screen_url: String? = null
    /**
     * Typed Any?, so a reader must check its runtime type before treating it as a number or as
     * text.
     */
    var bill_amount: Any? = null
    var transaction_id: String? = null
    var name: String? = null
    var screen_message_title: String? = null
    var brand_id: String? = null
    var currency_symbol: String? = null
    var transaction_date: Any? = null
    var redirect_screen_message_data: NotificationMessageData? = null
}
