/*
 * Request for membership details that adds city, paging, identifiers and an auth token to
 * RequestData.
 */
package com.galretix.beta.model

class MembershipDetailsRequest : RequestData() {
    var city: String? = null
    var page = 1
    var membership_id: Int? = null
    var brand_id: Number? = null
    var auth_token: String? = null
    var customer_id: Number? = null
}
