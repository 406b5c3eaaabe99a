/*
 * Holds nullable text for three left rows and a right button. card_details nests left and right
 * text for a card row.
 */
package com.galretix.beta.model.staticData

class MyMembershipCardDetails(
) {
    var row1_left: StaticTextData? = null
    var row2_left: StaticTextData? = null
    var row3_left: StaticTextData? = null
    var button_right: StaticTextData? = null
    var card_details: MyMembershipCardData? = null
}
