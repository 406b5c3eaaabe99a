/*
 * Holds a token, an Int show_name_screen value and a customer id.
 */
package com.galretix.beta.model

class UserResponse {
    @JvmField var token: String? = null
    fun getToken(): String? = token
    fun setToken(value: String?) { token = value }
    var show_name_screen: Int? = null
    /**
     * customer_id starts at 0 rather than null, so it reads 0 when the key is absent.
     */
    @JvmField var customer_id : Number? = 0
    fun getCustomer_id(): Number? = customer_id
    fun setCustomer_id(value: Number?) { customer_id = value }
}
