/*
 * Combines a plain string with two TextUrlStaticData text-and-url pairs, all nullable.
 */
package com.galretix.beta.model.staticData

class SignUpRow6StaticData {
    var text: String? = null
    var privacy_policy: TextUrlStaticData? = null
    var terms_conditions: TextUrlStaticData? = null
}
