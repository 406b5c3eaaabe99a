/*
 * Request payload extending RequestData with auth, OTP and location identifiers, all nullable
 * Numbers or Strings.
 */
package com.galretix.beta.model

class PaymentStatusRequest: RequestData() {
    var auth_token: String? = null
    var customer_id: Number? = null
    var otp: Number? = null
    var city : String? = null
    var brand_id : Number? = null
    var store_id : Number? = null
}
