/*
 * Holds nullable sort, cuisine, pure-veg and offer selections; pureVeg is an Int while the rest
 * are strings.
 */
package com.galretix.beta.model

class SpendLoadMore {
    var sort_by: String? = null
    var cuisine_selected: String? = null
    var pureVeg: Int? = null
    var offerSelected: String? = null
}
