/*
 * Holds three nullable strings: image, text and desc.
 */
package com.galretix.beta.model.autoGeneratePojo

class ImageText {
    var image: String? = null
    var text: String? = null
    var desc: String? = null
}
