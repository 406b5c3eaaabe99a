/*
 * Store and brand request with city, customer id and auth token.
 */
package com.galretix.beta.model

class RedeemOfflinerequest:RequestData() {

    var auth_token: String? = null
    var customer_id: Number? = null
    var store_id: Number? = null
    var brand_id: Number? = null
    var city:String?=null
}
