package com.galretix.beta.model

/**
 * All three fields start null and stay null until the caller assigns them.
 */
class ProcessScratchCardReq:RequestData() {
    var transaction_id:String?=null
    var customer_id:Number?=null
    var auth_token:String?=null
}
