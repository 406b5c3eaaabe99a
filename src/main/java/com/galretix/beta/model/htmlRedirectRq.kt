/*
 * Request data extending RequestData; all three fields are nullable and start null.
 */
package com.galretix.beta.model

class htmlRedirectRq : RequestData() {
    var customer_id: Number? =null
    var access_url : String?= null
    var auth_token: String?= null
}
