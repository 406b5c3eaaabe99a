/*
 * Holds two nullable text rows for the offers no-data state, nested under OfferClassStaticData.
 */
package com.galretix.beta.model.staticData

class OfferPageNodata() {
    var row1: StaticTextData? = null
    var row2: StaticTextData? = null
}
