/*
 * Request body for a rating and free-text feedback tied to a transaction_id, plus auth token, city
 * and customer id.
 */
package com.galretix.beta.model

class FeedbackReq : RequestData() {
    var auth_token: String? = null
    var city: String? = null
    var customer_id: Number? = null
    var feedback: String? = null
    var rating: String? = null
    var transaction_id: String? = null
}
