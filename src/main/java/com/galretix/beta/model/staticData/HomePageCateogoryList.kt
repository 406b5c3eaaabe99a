/*
 * Holds nullable heading and more-button text for the home page category list.
 */
package com.galretix.beta.model.staticData

class HomePageCateogoryList() {
    var heading: StaticTextData? = null
    var more_button: StaticTextData? = null
}
