/*
 * Pairs two nullable strings, text and mobile_code, both starting as null.
 */
package com.galretix.beta.model.staticData

class SignUpPlaceHolderStaticData {
    var text: String? = null
    var mobile_code: String? = null
}
