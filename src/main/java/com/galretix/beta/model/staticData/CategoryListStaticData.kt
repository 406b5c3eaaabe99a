/*
 * Describes one category with its title, icons, description, redirect target, offers-tab flag and
 * gradient. Every field is nullable, and only id starts at 0 instead of null.
 */
package com.galretix.beta.model.staticData

import com.galretix.beta.model.GradientColor

class CategoryListStaticData {
    var title: String? = null
    var icon: String? = null
    var category_description: String? = null
    var category_icon_large: String? = null
    var redirect_screen_id: Int? = null
    var show_in_offers_tab: Boolean? = null
    var redirect_url: String? = null
    var gradient_color: GradientColor? = null
    var id: Int? = 0
    var isDisplayGiftScreen: Boolean? = null
}
