/*
 * Request body naming an online_precheckout_id, a card_number and a payment_options code, plus
 * auth token, city and customer id on top of RequestData.
 */
package com.galretix.beta.model

class FetchCardDetailRequest:RequestData() {
    @JvmField var auth_token: String? = null
    fun getAuth_token(): String? = auth_token
    fun setAuth_token(value: String?) { auth_token = value }
    /**
     * Kept as a String, unlike the Number-typed customer_id.
     */
    @JvmField var online_precheckout_id: String? = null
    fun getOnline_precheckout_id(): String? = online_precheckout_id
    fun setOnline_precheckout_id(value: String?) { online_precheckout_id = value }
    @JvmField var card_number: String? = null
    fun getCard_number(): String? = card_number
    fun setCard_number(value: String?) { card_number = value }
    /**
     * This is a boxed Int with no default, so it stays null until a caller picks an option.
     */
    @JvmField var payment_options: Int ? = null
    fun getPayment_options(): Int ? = payment_options
    fun setPayment_options(value: Int ?) { payment_options = value }
    @JvmField var city: String? = null
    fun getCity(): String? = city
    fun setCity(value: String?) { city = value }
    @JvmField var customer_id: Number? = null
    fun getCustomer_id(): Number? = customer_id
    fun setCustomer_id(value: Number?) { customer_id = value }

}
