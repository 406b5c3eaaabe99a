/*
 * Holds nullable text for a title, a right-hand title and a search box placeholder.
 */
package com.galretix.beta.model.staticData

class OfferUpdatedStatic() {
    var title: StaticTextData? = null
    var title_right: StaticTextData? = null
    var search_box_place_holder: StaticTextData? = null
}
