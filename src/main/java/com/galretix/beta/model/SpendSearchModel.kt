/*
 * Holds a search query and filter selections as nullable strings, including the pure-veg id and
 * the selected category id.
 */
package com.galretix.beta.model

class SpendSearchModel() {
    var sort: String? = null
    var cuisine_selected: String? = null
    var filterOffersValue: String? = null
    var pureVegId: String? = null
    var select_category_id: String? = null
    var query: String? = null

}
