/*
 * Holds three row texts and a bottom button text, each nullable and null by default.
 */
package com.galretix.beta.model.staticData

class SubscribeStaticData {
    var row1_left: StaticTextData? = null
    var row2_left: StaticTextData? = null
    var row3_left: StaticTextData? = null
    var bottom_button: StaticTextData? = null
}
