/*
 * Holds the fields of an online payment request on top of RequestData: the precheckout and payment
 * ids, the customer, pg_status_message, the checkout type and an auth token. Every field is a
 * @JvmField with explicit bean-style accessors and starts null.
 */
package com.galretix.beta.model

class OnlinePaymentRequest :RequestData(){
    @JvmField var auth_token:String?=null
    fun getAuth_token(): String? = auth_token
    fun setAuth_token(value: String?) { auth_token = value }
    @JvmField var online_precheckout_id: String?=null
    fun getOnline_precheckout_id(): String? = online_precheckout_id
    fun setOnline_precheckout_id(value: String?) { online_precheckout_id = value }
    @JvmField var payment_id: String?=null
    fun getPayment_id(): String? = payment_id
    fun setPayment_id(value: String?) { payment_id = value }
    @JvmField var customer_id: Number?=null
    fun getCustomer_id(): Number? = customer_id
    fun setCustomer_id(value: Number?) { customer_id = value }
    @JvmField var pg_status_message:String?=null
    fun getPg_status_message(): String? = pg_status_message
    fun setPg_status_message(value: String?) { pg_status_message = value }
    /**
     * This is a free-form String, and nothing here restricts which values it may take.
     */
    @JvmField var checkout_type:String?=null
    fun getCheckout_type(): String? = checkout_type
    fun setCheckout_type(value: String?) { checkout_type = value }
}
