/*
 * Request body for a gift card purchase or quote. It extends RequestData with card id, city, bill
 * amount, points, precheckout id, quantity and chosen denomination. Each field is a public
 * @JvmField with a matching getX/setX, so Java code can use either form. @JvmField suppresses the
 * generated accessors, which is why the hand-written ones don't clash.
 */
package com.galretix.beta.model

class GiftCardReq : RequestData() {
    @JvmField var auth_token: String? = null
    fun getAuth_token(): String? = auth_token
    fun setAuth_token(value: String?) { auth_token = value }
    @JvmField var customer_id: Number? = null
    fun getCustomer_id(): Number? = customer_id
    fun setCustomer_id(value: Number?) { customer_id = value }
    @JvmField var gift_card_id: Int? = null
    fun getGift_card_id(): Int? = gift_card_id
    fun setGift_card_id(value: Int?) { gift_card_id = value }
    @JvmField var city: String? = null
    fun getCity(): String? = city
    fun setCity(value: String?) { city = value }
    @JvmField var bill_amount: Double? = null
    fun getBill_amount(): Double? = bill_amount
    fun setBill_amount(value: Double?) { bill_amount = value }
    /**
     * point defaults to 0, while every other field starts null.
     */
    @JvmField var point: Int? = 0
    fun getPoint(): Int? = point
    fun setPoint(value: Int?) { point = value }
    @JvmField var online_precheckout_id: String? = null
    fun getOnline_precheckout_id(): String? = online_precheckout_id
    fun setOnline_precheckout_id(value: String?) { online_precheckout_id = value }
    @JvmField var quantity: Int? = null
    fun getQuantity(): Int? = quantity
    fun setQuantity(value: Int?) { quantity = value }
    @JvmField var denominations:Int?=null
    fun getDenominations(): Int? = denominations
    fun setDenominations(value: Int?) { denominations = value }
}
