package com.galretix.beta.model.staticData

/**
 * Row 8 of the sign-up page; no member is read yet, so it keeps its text only.
 */
class SignUpRow8StaticData {
    var text: String? = null
}
