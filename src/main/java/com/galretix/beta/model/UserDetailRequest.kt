/*
 * Carries a customer id and auth token on top of RequestData, both null until set.
 */
package com.galretix.beta.model

class UserDetailRequest : RequestData() {
    var  customer_id : Number? = null
    var  auth_token : String? = null
}
