/*
 * Request body adding auth, customer, query text q and city to RequestData.
 */
package com.galretix.beta.model

class EarnNowReq : RequestData() {
    
    var auth_token: String? = null

    var customer_id: Number? = null


    var q: String? = null

    var city: String? = null
}
