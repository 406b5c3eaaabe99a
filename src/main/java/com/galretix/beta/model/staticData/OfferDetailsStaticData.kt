/*
 * Holds nullable text for three rows plus the terms-and-conditions block of offer details.
 */
package com.galretix.beta.model.staticData

class OfferDetailsStaticData(
) {
    var row: StaticTextData? = null
    var row1: StaticTextData? = null
    var row2: StaticTextData? = null
    var terms_conditions_bottom: OfferTermAndCondition? = null
}
