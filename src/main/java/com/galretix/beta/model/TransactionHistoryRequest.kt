/*
 * Carries the fields of a transaction history request on top of RequestData: customer id, auth
 * token, tab type, a mobile value, time range and page, each null until set.
 */
package com.galretix.beta.model

class TransactionHistoryRequest:RequestData() {
    @JvmField var  customer_id: Number? = null
    fun getCustomer_id(): Number? = customer_id
    fun setCustomer_id(value: Number?) { customer_id = value }
    @JvmField var  auth_token: String? = null
    fun getAuth_token(): String? = auth_token
    fun setAuth_token(value: String?) { auth_token = value }
    var  tab_type: String? = null
    var  isMobile: Number? = null
    @JvmField var  time_range: String? = null
    fun getTime_range(): String? = time_range
    fun setTime_range(value: String?) { time_range = value }
    @JvmField var  page: Int? = null
    fun getPage(): Int? = page
    fun setPage(value: Int?) { page = value }
}
