/*
 * Holds a single nullable String under mobile_number, null until set.
 */
package com.galretix.beta.model.staticData

class SignUpClassValidationError {
    var mobile_number: String? = null
}
