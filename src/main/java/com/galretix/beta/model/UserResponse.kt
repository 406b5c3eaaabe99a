package com.galretix.beta.model

class UserResponse {
    var token: String? = null
    var show_name_screen: Int? = null
    /**
     * Defaults to 0, not null, when the key is absent.
     */
    var customer_id : Number? = 0
}
