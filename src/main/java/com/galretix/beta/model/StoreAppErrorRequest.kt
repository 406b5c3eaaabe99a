/*
 * Error-report payload that adds credentials, a URL, the request object, and the response and
 * error text to the RequestData fields.
 */
package com.galretix.beta.model

class StoreAppErrorRequest : RequestData() {
    var customer_id: Number? = null
    var auth_token: String? = null
    var url: String? = null
    /**
     * request is typed Any, so any request body can be attached as-is.
     */
    var request: Any? = null
    var response: String? = null
    var error: String? = null
}
