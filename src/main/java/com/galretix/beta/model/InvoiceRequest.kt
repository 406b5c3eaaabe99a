/*
 * Paged invoice-list request; page is an Int and stays null until set.
 */
package com.galretix.beta.model

class InvoiceRequest: RequestData() {
    var customer_id: Number? = null
    var city: String? = null
    var auth_token: String? = null
    var page: Int? = null

}
