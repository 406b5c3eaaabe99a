/*
 * Holds the brand, customer, city and auth token for a partner detail request.
 */
package com.galretix.beta.model

class PartnerDetailRequest :RequestData(){
    var brand_id:Number?=null
    var customer_id:Number?=null
    var city:String?=null
    var auth_token:String?=null
}
