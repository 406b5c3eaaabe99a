/*
 * Request payload that extends RequestData with auth, customer, transaction and location
 * identifiers. Each value is a public @JvmField paired with a hand-written pass-through getter and
 * setter, because @JvmField stops Kotlin from generating accessors and Java callers would
 * otherwise see only the raw field.
 */
package com.galretix.beta.model

class PaymentConfirmationrequest: RequestData() {
    @JvmField var auth_token: String? = null
    fun getAuth_token(): String? = auth_token
    fun setAuth_token(value: String?) { auth_token = value }
    @JvmField var customer_id: Number? = null
    fun getCustomer_id(): Number? = customer_id
    fun setCustomer_id(value: Number?) { customer_id = value }
    @JvmField var transaction_id : String? = null
    fun getTransaction_id(): String? = transaction_id
    fun setTransaction_id(value: String?) { transaction_id = value }
    @JvmField var city : String? = null
    fun getCity(): String? = city
    fun setCity(value: String?) { city = value }
    @JvmField var brand_id : Int? = null
    fun getBrand_id(): Int? = brand_id
    fun setBrand_id(value: Int?) { brand_id = value }
    @JvmField var store_id : Int? = null
    fun getStore_id(): Int? = store_id
    fun setStore_id(value: Int?) { store_id = value }
}
