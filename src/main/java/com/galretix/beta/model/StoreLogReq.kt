/*
 * Log-store payload that adds credentials, city, access URL and a brand id kept as a string to the
 * RequestData fields.
 */
package com.galretix.beta.model

class StoreLogReq : RequestData() {
    var customer_id: Number? = null
    var auth_token: String? = null
    var city: String? = null
    var access_url: String? = null
    var brand_id: String? = null
}
