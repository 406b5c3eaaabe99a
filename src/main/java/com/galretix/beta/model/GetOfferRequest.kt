/*
 * Offer query parameters on RequestData; brand_id has no fixed type and page starts at 1.
 */
package com.galretix.beta.model

class GetOfferRequest : RequestData() {
    var auth_token: String? = null
    var brand_id: Any? = null
    var customer_id: Number? = null
    var category_id: Number? = null
    var q: String? = null
    var city: String? = null
    var page: Int =1

}
