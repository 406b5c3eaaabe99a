/*
 * Carries request fields on top of RequestData: customer id, auth token, otp, city, brand id and
 * otp_txn_id.
 */
package com.galretix.beta.model

class ValidateBrandOtp : RequestData() {
    var  customer_id : Number? = null
    var  auth_token: String? = null
    var  otp: String? = null
    var  city: String? = null
    var  brand_id: String? = null
    var  otp_txn_id: String? = null
}
