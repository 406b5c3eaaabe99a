/*
 * List request with city, category, query, sort and filter values.
 */
package com.galretix.beta.model

class RedeemOfflineListRequest : RequestData() {
    var auth_token: String? = null
    var customer_id: Number? = null
    var city: String? = null
    var category_id: Int? = null
    var q: String? = null
    var sort_by: String? = null
    var filter_pure_veg: Int? = null
    var filter_offers: Int? = null
    var cuisine_selected: String? = null
    /**
     * Non-null Int defaulting to 1; the caller sets any later page.
     */
    var page=1
}
