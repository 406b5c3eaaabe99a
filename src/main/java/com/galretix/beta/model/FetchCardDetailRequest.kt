package com.galretix.beta.model

/**
 * payment_options stays null unless set before the request is sent.
 */
class FetchCardDetailRequest:RequestData() {
    var auth_token: String? = null
    var online_precheckout_id: String? = null
    var card_number: String? = null
    var payment_options: Int ? = null
    var city: String? = null
    var customer_id: Number? = null

}
