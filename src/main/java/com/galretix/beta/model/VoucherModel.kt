/*
 * Request data extending RequestData; page starts at 1.
 */
package com.galretix.beta.model

class VoucherModel : RequestData() {
    var customer_id: Number? = null
    var voucher_id: Int? = null
    var auth_token: String? = null
    var page: Int = 1
}
