/*
 * Holds nullable heading and button text for the expiring-soon section of the home page.
 */
package com.galretix.beta.model.staticData

class HomepageExpireSoon(
) {
    var heading: StaticTextData? = null
    var button: StaticTextData? = null
}
