/*
 * Search query q sent with the customer id and auth token.
 */
package com.galretix.beta.model

class QueryRequest: RequestData() {
    var q : String ? = null
    var customer_id: Number? = null
    var auth_token: String? = null
}
