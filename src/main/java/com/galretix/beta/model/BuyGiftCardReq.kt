/*
 * Gift card purchase request extending RequestData; amounts, quantity and denominations are
 * carried as strings, not numbers.
 */
package com.galretix.beta.model

class BuyGiftCardReq : RequestData(){


    var customer_id: Number? = null
    var auth_token: String? = null
    var point: String? = null
    var bill_amount: String? = null
    var quantity: String? = null
    var denominations: String? = null
    var gift_card_id: String? = null



}
