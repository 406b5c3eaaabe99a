/*
 * Groups the title, sub-title and search-box placeholder texts, each nullable and null by default.
 */
package com.galretix.beta.model.staticData

class ShopEarnPage {
    var title: StaticTextData? = null
    var sub_title: StaticTextData? = null
    var search_box_place_holder: StaticTextData? = null
}
