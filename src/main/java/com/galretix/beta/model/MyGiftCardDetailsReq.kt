/*
 * Request for one gift card's details, adding card, transaction, auth, city and customer fields.
 */
package com.galretix.beta.model

class MyGiftCardDetailsReq: RequestData() {
    var cardnumber: String? = null
    var transaction_id: String? = null
    var auth_token: String? = null
    var city: String? = null
    var customer_id: Number? = null
}
