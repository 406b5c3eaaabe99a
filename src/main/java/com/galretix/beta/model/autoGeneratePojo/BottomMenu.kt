/*
 * Mutable holder for an optional integer position and an optional name.
 */
package com.galretix.beta.model.autoGeneratePojo

class BottomMenu {
    var position: Int? = null
    var name: String? = null
}
