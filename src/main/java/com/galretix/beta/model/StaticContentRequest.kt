/*
 * Static-content request payload that adds customer id, auth token and device type to the
 * RequestData fields.
 */
package com.galretix.beta.model

class StaticContentRequest : RequestData() {
    var customer_id: Number? = null
    var auth_token: String? = null
    var device_type: String? = null
}
