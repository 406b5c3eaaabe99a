/*
 * Profile request with a customer id, an auth token and an optional city.
 */
package com.galretix.beta.model

class ProfileRequest: RequestData() {
    /**
     * Public field plus getCustomer_id and setCustomer_id, so Java callers can use either one.
     */
    @JvmField var customer_id: Number? = null
    fun getCustomer_id(): Number? = customer_id
    fun setCustomer_id(value: Number?) { customer_id = value }
    @JvmField var auth_token: String? = null
    fun getAuth_token(): String? = auth_token
    fun setAuth_token(value: String?) { auth_token = value }
    var city: String? = null
}
