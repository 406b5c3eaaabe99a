/*
 * Holds nullable text for three left rows, a placeholder and a bottom button of a pay-now screen.
 */
package com.galretix.beta.model.staticData

class PayNowStaticData(
) {
    var row_left: StaticTextData? = null
    var place_holder: StaticTextData? = null
    var bottom_button: StaticTextData? = null
    var row1_left: StaticTextData? = null
    var row2_left: StaticTextData? = null
}
