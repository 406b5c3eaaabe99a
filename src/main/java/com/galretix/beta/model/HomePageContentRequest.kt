/*
 * Home-page content request: RequestData plus a refresh value, customer id and token.
 */
package com.galretix.beta.model

class HomePageContentRequest : RequestData() {
    var refresh: Int? = null
    var customer_id: Number? = null
    var auth_token: String? = null
}
