/*
 * Request payload, extending RequestData, that carries the bill, store, offer, voucher,
 * redemption, coupon, gift card and online-payment choices sent when asking for payment options.
 * Two accessor styles are mixed: plain Kotlin properties get compiler-generated getX and setX
 * methods, while @JvmField fields pair a public field with hand-written getX and setX. Every value
 * is nullable and starts null, so a caller sets only what applies to the checkout and the rest
 * stays null.
 */
package com.galretix.beta.model

class PaymentOptionRequest : RequestData() {
    /**
     * A plain property like this one cannot also have a hand-written getter of the same name,
     * because the compiler already emits getAuth_token and setAuth_token and the two would clash
     * on the JVM.
     */
    var auth_token: String? = null
    var customer_id: Number? = null
    var city: String? = null
    @JvmField var store_id: Int? = null
    fun getStore_id(): Int? = store_id
    fun setStore_id(value: Int?) { store_id = value }
    @JvmField var brand_id: Int? = null
    fun getBrand_id(): Int? = brand_id
    fun setBrand_id(value: Int?) { brand_id = value }
    /**
     * The bill is a Double here, whereas PaymentOptionsResponse holds bill_amount as a String, so
     * moving a value between the two needs an explicit conversion.
     */
    @JvmField var bill_amount: Double? = null
    fun getBill_amount(): Double? = bill_amount
    fun setBill_amount(value: Double?) { bill_amount = value }
    @JvmField var offer_ids: String? = null
    fun getOffer_ids(): String? = offer_ids
    fun setOffer_ids(value: String?) { offer_ids = value }
    @JvmField var voucher_ids: String? = null
    fun getVoucher_ids(): String? = voucher_ids
    fun setVoucher_ids(value: String?) { voucher_ids = value }
    @JvmField var bank_amount_applied: String? = null
    fun getBank_amount_applied(): String? = bank_amount_applied
    fun setBank_amount_applied(value: String?) { bank_amount_applied = value }
    /**
     * The redemption fields are typed Any?, so whatever is assigned, whether a number, string or
     * boolean, is stored with no type check, and its runtime type decides how it is written out.
     */
    @JvmField var all_points_redeemed: Any? = null
    fun getAll_points_redeemed(): Any? = all_points_redeemed
    fun setAll_points_redeemed(value: Any?) { all_points_redeemed = value }
    @JvmField var all_amount_redeemed: Any? = null
    fun getAll_amount_redeemed(): Any? = all_amount_redeemed
    fun setAll_amount_redeemed(value: Any?) { all_amount_redeemed = value }
    @JvmField var brand_point_redeemed: Any? = null
    fun getBrand_point_redeemed(): Any? = brand_point_redeemed
    fun setBrand_point_redeemed(value: Any?) { brand_point_redeemed = value }
    @JvmField var brand_amount_redeemed: Any? = null
    fun getBrand_amount_redeemed(): Any? = brand_amount_redeemed
    fun setBrand_amount_redeemed(value: Any?) { brand_amount_redeemed = value }
    @JvmField var selected_bank_id: String? = null
    fun getSelected_bank_id(): String? = selected_bank_id
    fun setSelected_bank_id(value: String?) { selected_bank_id = value }
    @JvmField var selected_bank_mapping_id: String? = null
    fun getSelected_bank_mapping_id(): String? = selected_bank_mapping_id
    fun setSelected_bank_mapping_id(value: String?) { selected_bank_mapping_id = value }
    var online_payment_method: String? = null
    @JvmField var coupon_id: Int? = null
    fun getCoupon_id(): Int? = coupon_id
    fun setCoupon_id(value: Int?) { coupon_id = value }
    @JvmField var coupon_code: String? = null
    fun getCoupon_code(): String? = coupon_code
    fun setCoupon_code(value: String?) { coupon_code = value }
    var online_payment_details: String? = null
    @JvmField var online_precheckout_id: String? = null
    fun getOnline_precheckout_id(): String? = online_precheckout_id
    fun setOnline_precheckout_id(value: String?) { online_precheckout_id = value }
    @JvmField var gift_card_id: Int? = null
    fun getGift_card_id(): Int? = gift_card_id
    fun setGift_card_id(value: Int?) { gift_card_id = value }
    @JvmField var gift_card_denomination: Int? = null
    fun getGift_card_denomination(): Int? = gift_card_denomination
    fun setGift_card_denomination(value: Int?) { gift_card_denomination = value }
    @JvmField var gift_card_qty: Int?=null
    fun getGift_card_qty(): Int? = gift_card_qty
    fun setGift_card_qty(value: Int?) { gift_card_qty = value }
    /**
     * This field, brand_redeem_amount and twid_redeem_amount are plain properties without
     * hand-written accessors, so Java code reaches them through the compiler-generated getters and
     * setters.
     */
    var gift_card_redeem_amount: Double? = null
    @JvmField var twid_cash_point_applied: Any? = null
    fun getTwid_cash_point_applied(): Any? = twid_cash_point_applied
    fun setTwid_cash_point_applied(value: Any?) { twid_cash_point_applied = value }
    @JvmField var twid_cash_applied: Any? = null
    fun getTwid_cash_applied(): Any? = twid_cash_applied
    fun setTwid_cash_applied(value: Any?) { twid_cash_applied = value }
    var brand_redeem_amount: Any? = null
    var twid_redeem_amount: Any? = null
    @JvmField var checkout_type: String? = null
    fun getCheckout_type(): String? = checkout_type
    fun setCheckout_type(value: String?) { checkout_type = value }
    /**
     * twidPoint is the only camelCase name in this class, so any mapping that uses field names
     * emits the key twidPoint rather than a snake_case form.
     */
    @JvmField var twidPoint: Int? = null
    fun getTwidPoint(): Int? = twidPoint
    fun setTwidPoint(value: Int?) { twidPoint = value }



}
