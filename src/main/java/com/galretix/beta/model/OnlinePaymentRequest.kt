package com.galretix.beta.model

/**
 * Property names are sent as JSON keys, so renaming one changes the payload.
 */
class OnlinePaymentRequest :RequestData(){
    var auth_token:String?=null
    var online_precheckout_id: String?=null
    var payment_id: String?=null
    var customer_id: Number?=null
    var pg_status_message:String?=null
    var checkout_type:String?=null
}
