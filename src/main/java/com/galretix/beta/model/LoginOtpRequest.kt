/*
 * OTP login request carrying mobile, previous mobile, city, referral code, customer id and SMS
 * key.
 */
package com.galretix.beta.model

class LoginOtpRequest : RequestData() {
    var mobile: String? = null
    var old_mobile: String? = null
    var city: String? = null
    var referral_code: String? = null
    var customer_id: Number? = null
    var sms_auth_key: String? = null
}
