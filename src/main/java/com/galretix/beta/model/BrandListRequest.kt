/*
 * Brand list query parameters, all nullable, added to whatever RequestData declares.
 */
package com.galretix.beta.model

class BrandListRequest:RequestData() {
    var category_id:Number?=null
    var auth_token:String?=null
    var q:String?=null
    var city:String?=null
    var page:String?=null
    var customer_id:Number?=null
}
