/*
 * Brand OTP request parameters, mostly nullable strings, added to what RequestData declares.
 */
package com.galretix.beta.model

class BrandOtpRequest:RequestData() {
    var brand_id:String?=null
    var auth_token:String?=null
    var customer_id:Number?=null
    var city:String?=null
    var prevent_external_otp_call:String?=null
    var reset_init_otp:String?=null
    /**
     * Starts at 0 rather than null, unlike the other fields.
     */
    var resend_otp:Int?=0
    var otp_txn_id:String?=null
}
