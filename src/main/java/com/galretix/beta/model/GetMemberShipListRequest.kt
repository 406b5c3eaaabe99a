/*
 * Request body for fetching a membership list, adding auth token, customer id, city and a refresh
 * value to RequestData.
 */
package com.galretix.beta.model

class GetMemberShipListRequest: RequestData() {
    @JvmField var auth_token: String? = null
    fun getAuth_token(): String? = auth_token
    fun setAuth_token(value: String?) { auth_token = value }
    @JvmField var customer_id: Number? = null
    fun getCustomer_id(): Number? = customer_id
    fun setCustomer_id(value: Number?) { customer_id = value }
    var city: String? = null
    /**
     * Defaults to 0, while the other fields start null.
     */
    @JvmField var refresh: Number? = 0
    fun getRefresh(): Number? = refresh
    fun setRefresh(value: Number?) { refresh = value }
}
