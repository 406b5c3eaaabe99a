package com.galretix.beta.model.autoGeneratePojo

/**
 * The lock-screen texts of the static content; no member is read yet.
 */
class LockScreen {
    var title: String? = null
    var description: String? = null
}
