/*
 * Carries two nullable strings, line1 and line2, both null by default.
 */
package com.galretix.beta.model.staticData

class SignUpRow7StaticData {
    var line1: String? = null
    var line2: String? = null
}
