/*
 * Collects the sign-up page content as nullable nested holders: rows 1 to 5 and both buttons use
 * StaticTextData, while the placeholder, rows 6 to 8 and validation_error each have their own
 * type.
 */
package com.galretix.beta.model.staticData

class SignUpStaticData {
    var row1: StaticTextData? = null
    var row2: StaticTextData? = null
    var place_holder: SignUpPlaceHolderStaticData? = null
    var row3: StaticTextData? = null
    var row4: StaticTextData? = null
    var row5: StaticTextData? = null
    var row6: SignUpRow6StaticData? = null
    var row7: SignUpRow7StaticData? = null
    var row8: SignUpRow8StaticData? = null
    var bottom_button: StaticTextData? = null
    var top_right_button: StaticTextData? = null
    var validation_error: SignUpClassValidationError? = null
}
