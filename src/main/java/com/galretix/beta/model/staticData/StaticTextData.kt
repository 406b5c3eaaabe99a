package com.galretix.beta.model.staticData

/**
 * One label of the static content: the text the screen shows.
 */
class StaticTextData {
    var text: String? = null
}
