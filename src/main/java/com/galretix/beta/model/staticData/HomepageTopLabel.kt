/*
 * Holds a single nullable text entry for the left side of the first row of the home page top
 * label.
 */
package com.galretix.beta.model.staticData

class HomepageTopLabel(
) {
    var row1_left: StaticTextData? = null
}
