/*
 * Gift card list query with auth token, customer id, search text and city.
 */
package com.galretix.beta.model

class GiftCardListReq:RequestData() {
    var auth_token:String?=null
    var customer_id:Number?=null
    var q:String?=null
    var city:String?=null
}
