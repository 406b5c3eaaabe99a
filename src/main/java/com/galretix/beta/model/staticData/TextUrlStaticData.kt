/*
 * Pairs a text string with a url string; either may be null.
 */
package com.galretix.beta.model.staticData

class TextUrlStaticData {
    var text: String? = null
    var url: String? = null
}
