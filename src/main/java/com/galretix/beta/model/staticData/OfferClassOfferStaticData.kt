/*
 * Holds nullable text for two rows and two centre buttons of the offer page.
 */
package com.galretix.beta.model.staticData

class OfferClassOfferStaticData(
) {
    var row: StaticTextData? = null
    var row1: StaticTextData? = null
    var center_offer_button: StaticTextData? = null
    var center_more_offer_button1: StaticTextData? = null
}
