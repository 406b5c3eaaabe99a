/*
 * One invoice record: the transaction and brand ids are Ints, while store id, amount and time are
 * strings.
 */
package com.galretix.beta.model

class InvoiceResponse {

    var transaction_id: Int? = null
    var store_id: String? = null
    var invoice_id: String? = null
    var invoice_link: String? = null
    var transaction_time: String? = null
    var bill_amount: String? = null
    var brand_name: String? = null
    var brand_id: Int? = null

}
