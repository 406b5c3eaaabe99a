package com.galretix.beta.model

/**
 * customer_id and isMobile accept any Number, such as Int or Long.
 */
class TransactionHistoryRequest:RequestData() {
    var  customer_id: Number? = null
    var  auth_token: String? = null
    var  tab_type: String? = null
    var  isMobile: Number? = null
    var  time_range: String? = null
    var  page: Int? = null
}
