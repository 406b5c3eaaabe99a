package com.galretix.beta.model

/**
 * customer_id is an Int here, while the request classes type it as Number.
 */
class ProfilePicResponse {

    var customer_id: Int? = null
    var profile_image: String? = null
}
