/*
 * Carries login OTP request fields on top of RequestData: mobile, otp, city, referral code and
 * old_mobile, all null until set.
 */
package com.galretix.beta.model

class ValidateLoginOtpRequest :RequestData(){
    var mobile: String? = null
    var otp: String? = null
    var city: String? = null
    var referral_code: String? = null
    var old_mobile: String? = null
}
