package com.galretix.beta.model

/**
 * image is a String, so picture data must already be text before it is set.
 */
class ProfileUploadReq : RequestData() {

    var auth_token: String? = null
    var customer_id: Number? = null
    var image: String? = null
}
