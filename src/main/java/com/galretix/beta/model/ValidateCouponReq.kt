package com.galretix.beta.model

class ValidateCouponReq : RequestData() {
    var bank_code: String? = null
    /**
     * cash and coupon_id are Int, while customer_id accepts any Number.
     */
    var cash: Int? = null
    var coupon_id: Int? = null
    var online_precheckout_id: String? = null
    var token_id: String? = null
    var auth_token: String? = null
    var card_number: String? = null
    var upi_address: String? = null
    var wallet: String? = null
    var customer_id : Number? = null
}
