/*
 * Holds nullable text for four rows, a top-left button, and the right text of row four in before
 * and after variants. validation_error holds the OTP error text.
 */
package com.galretix.beta.model.staticData

class MobileValidationStaticData(
) {
    var row1: StaticTextData? = null
    var row2: StaticTextData? = null
    var row3: StaticTextData? = null
    var row4_right_before: StaticTextData? = null
    var row4_right_after: StaticTextData? = null
    var top_left_button: StaticTextData? = null
    var validation_error: OtpStaticData? = null
}
