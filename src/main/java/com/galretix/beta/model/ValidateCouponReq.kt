/*
 * Carries a coupon validation request on top of RequestData. It holds customer id and auth token,
 * coupon id, an Int cash value, the precheckout id and a token id. It also holds payment details
 * as bank code, card number, UPI address and wallet strings. Every field is a public @JvmField
 * paired with hand-written get/set methods, so callers can read it directly or through the
 * accessors. All fields start null.
 */
package com.galretix.beta.model

class ValidateCouponReq : RequestData() {
    @JvmField var bank_code: String? = null
    fun getBank_code(): String? = bank_code
    fun setBank_code(value: String?) { bank_code = value }
    @JvmField var cash: Int? = null
    fun getCash(): Int? = cash
    fun setCash(value: Int?) { cash = value }
    @JvmField var coupon_id: Int? = null
    fun getCoupon_id(): Int? = coupon_id
    fun setCoupon_id(value: Int?) { coupon_id = value }
    @JvmField var online_precheckout_id: String? = null
    fun getOnline_precheckout_id(): String? = online_precheckout_id
    fun setOnline_precheckout_id(value: String?) { online_precheckout_id = value }
    @JvmField var token_id: String? = null
    fun getToken_id(): String? = token_id
    fun setToken_id(value: String?) { token_id = value }
    @JvmField var auth_token: String? = null
    fun getAuth_token(): String? = auth_token
    fun setAuth_token(value: String?) { auth_token = value }
    @JvmField var card_number: String? = null
    fun getCard_number(): String? = card_number
    fun setCard_number(value: String?) { card_number = value }
    @JvmField var upi_address: String? = null
    fun getUpi_address(): String? = upi_address
    fun setUpi_address(value: String?) { upi_address = value }
    @JvmField var wallet: String? = null
    fun getWallet(): String? = wallet
    fun setWallet(value: String?) { wallet = value }
    /**
     * customer_id is typed Number, so any numeric type, such as an Int or a Long, can be assigned.
     */
    @JvmField var customer_id : Number? = null
    fun getCustomer_id(): Number? = customer_id
    fun setCustomer_id(value: Number?) { customer_id = value }
}
