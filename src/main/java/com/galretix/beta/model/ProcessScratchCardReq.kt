/*
 * Request naming a scratch-card transaction, customer and auth token.
 */
package com.galretix.beta.model

class ProcessScratchCardReq:RequestData() {
    @JvmField var transaction_id:String?=null
    fun getTransaction_id(): String? = transaction_id
    fun setTransaction_id(value: String?) { transaction_id = value }
    @JvmField var customer_id:Number?=null
    fun getCustomer_id(): Number? = customer_id
    fun setCustomer_id(value: Number?) { customer_id = value }
    @JvmField var auth_token:String?=null
    fun getAuth_token(): String? = auth_token
    fun setAuth_token(value: String?) { auth_token = value }
}
