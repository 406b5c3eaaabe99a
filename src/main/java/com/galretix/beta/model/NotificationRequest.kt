/*
 * Extends RequestData with a customer id, an auth token and a page number that starts at 0.
 */
package com.galretix.beta.model

class NotificationRequest : RequestData() {
    var customer_id: Number? = null
    var auth_token: String? = null
    var page: Int? = 0
}
