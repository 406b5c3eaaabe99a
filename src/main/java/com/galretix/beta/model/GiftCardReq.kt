package com.galretix.beta.model

class GiftCardReq : RequestData() {
    var auth_token: String? = null
    var customer_id: Number? = null
    var gift_card_id: Int? = null
    var city: String? = null
    var bill_amount: Double? = null
    /**
     * point starts at 0 rather than null like the other fields.
     */
    var point: Int? = 0
    var online_precheckout_id: String? = null
    var quantity: Int? = null
    var denominations:Int?=null
}
