package com.galretix.beta.model

/**
 * This carries the customer_id and auth_token pair used by the other requests, plus an optional
 * city.
 */
class ProfileRequest: RequestData() {
    var customer_id: Number? = null
    var auth_token: String? = null
    var city: String? = null
}
