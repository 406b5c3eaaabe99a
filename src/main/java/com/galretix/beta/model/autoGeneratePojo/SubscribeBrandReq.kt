/*
 * Carries a customer id, an auth token and a page number that starts at one.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.galretix.beta.model.RequestData

class SubscribeBrandReq : RequestData() {
    var customer_id : Number? = null
    var auth_token : String? = null
    var page : Int = 1
}
