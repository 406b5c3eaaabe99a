/*
 * Coupon request body extending RequestData, with bill_amount sent as a Double.
 */
package com.galretix.beta.model

class CouponRequest : RequestData (){
    var customer_id: Number? = null
    var auth_token: String? = null
    var online_precheckout_id: String? = null
    var bill_amount: Double? = null
    var city: String? = null

}
