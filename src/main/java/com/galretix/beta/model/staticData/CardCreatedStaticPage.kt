/*
 * Holds nullable text entries for two rows and a button of a card-created page.
 */
package com.galretix.beta.model.staticData

class CardCreatedStaticPage(
) {
    var row: StaticTextData? = null
    var button: StaticTextData? = null
    var row1: StaticTextData? = null
}
