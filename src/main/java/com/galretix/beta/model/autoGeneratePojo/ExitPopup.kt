/*
 * Four nullable popup texts; keys must match property names like button_yes.
 */
package com.galretix.beta.model.autoGeneratePojo

class ExitPopup {
    var title: String? = null

    var description: String? = null

    var button_yes: String? = null

    var button_no: String? = null
}
