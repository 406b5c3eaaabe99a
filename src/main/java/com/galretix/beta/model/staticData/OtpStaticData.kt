/*
 * Holds a single nullable OTP string. MobileValidationStaticData uses it for its validation error.
 */
package com.galretix.beta.model.staticData

class OtpStaticData(
) {
    var otp: String? = null
}
