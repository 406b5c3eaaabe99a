/*
 * Holds nullable heading and button text. HomePageStaticData uses it for both my_cards and
 * offers_for_you.
 */
package com.galretix.beta.model.staticData

class HomepageMyCards(
) {
    var heading: StaticTextData? = null
    var button: StaticTextData? = null
}
