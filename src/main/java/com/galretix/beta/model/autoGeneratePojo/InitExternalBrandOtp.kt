/*
 * Holds three nullable Row values: title, resend_otp and button.
 */
package com.galretix.beta.model.autoGeneratePojo

class InitExternalBrandOtp {
    var title: Row? = null
    var resend_otp: Row? = null
    var button: Row? = null
}
