/*
 * Holds row3_left, row4_left and a bottom button text, all nullable.
 */
package com.galretix.beta.model.staticData

class UnSubscribeStaticData {
    var row3_left: StaticTextData? = null
    var row4_left: StaticTextData? = null
    var bottom_button: StaticTextData? = null
}
