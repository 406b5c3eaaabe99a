package com.galretix.beta.model

class PaymentConfirmationrequest: RequestData() {
    var auth_token: String? = null
    /**
     * customer_id is Number, so Int, Long or Double values all fit.
     */
    var customer_id: Number? = null
    var transaction_id : String? = null
    var city : String? = null
    var brand_id : Int? = null
    var store_id : Int? = null
}
