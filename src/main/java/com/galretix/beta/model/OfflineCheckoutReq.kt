/*
 * Holds the fields of an offline checkout request on top of RequestData, as a plain mutable holder
 * with no logic of its own. Each field starts null, so a caller sets only what it has and the rest
 * stay null. Most fields are @JvmField with hand-written get/set pairs, which lets Java callers
 * use either the public field or bean-style accessors under the same snake_case names.
 */
package com.galretix.beta.model

class OfflineCheckoutReq :  RequestData(){
    @JvmField var transaction_id: String?=null
    fun getTransaction_id(): String? = transaction_id
    fun setTransaction_id(value: String?) { transaction_id = value }
    @JvmField var online_precheckout_id: String?=null
    fun getOnline_precheckout_id(): String? = online_precheckout_id
    fun setOnline_precheckout_id(value: String?) { online_precheckout_id = value }
    @JvmField var customer_id: Number?=null
    fun getCustomer_id(): Number? = customer_id
    fun setCustomer_id(value: Number?) { customer_id = value }
    @JvmField var bill_amount: Double?=null
    fun getBill_amount(): Double? = bill_amount
    fun setBill_amount(value: Double?) { bill_amount = value }
    /**
     * The fields from here down to twid_cash_applied are typed Any?, so they accept a number, a
     * string or any other object, and a reflection-based serializer such as Gson writes whatever
     * runtime type was stored.
     */
    @JvmField var all_points_redeemed:Any?=null
    fun getAll_points_redeemed(): Any? = all_points_redeemed
    fun setAll_points_redeemed(value: Any?) { all_points_redeemed = value }
    @JvmField var all_amount_redeemed:Any?=null
    fun getAll_amount_redeemed(): Any? = all_amount_redeemed
    fun setAll_amount_redeemed(value: Any?) { all_amount_redeemed = value }
    @JvmField var brand_points_redeemed:Any?=null
    fun getBrand_points_redeemed(): Any? = brand_points_redeemed
    fun setBrand_points_redeemed(value: Any?) { brand_points_redeemed = value }
    @JvmField var brand_amount_redeemed:Any?=null
    fun getBrand_amount_redeemed(): Any? = brand_amount_redeemed
    fun setBrand_amount_redeemed(value: Any?) { brand_amount_redeemed = value }
    @JvmField var twid_cash_point_applied:Any?=null
    fun getTwid_cash_point_applied(): Any? = twid_cash_point_applied
    fun setTwid_cash_point_applied(value: Any?) { twid_cash_point_applied = value }
    @JvmField var twid_cash_applied:Any?=null
    fun getTwid_cash_applied(): Any? = twid_cash_applied
    fun setTwid_cash_applied(value: Any?) { twid_cash_applied = value }
    @JvmField var voucher_ids:String?=null
    fun getVoucher_ids(): String? = voucher_ids
    fun setVoucher_ids(value: String?) { voucher_ids = value }
    @JvmField var offer_ids:String?=null
    fun getOffer_ids(): String? = offer_ids
    fun setOffer_ids(value: String?) { offer_ids = value }
    @JvmField var payment_method:String?=null
    fun getPayment_method(): String? = payment_method
    fun setPayment_method(value: String?) { payment_method = value }
    @JvmField var auth_token: String?=null
    fun getAuth_token(): String? = auth_token
    fun setAuth_token(value: String?) { auth_token = value }
    /**
     * Unlike its neighbours this is an ordinary Kotlin property, so Java sees the
     * compiler-generated getRetry_attempt and setRetry_attempt instead of a public field.
     */
    var retry_attempt: Int?=null
    @JvmField var store_id: Int?=null
    fun getStore_id(): Int? = store_id
    fun setStore_id(value: Int?) { store_id = value }
    @JvmField var brand_id: Int?=null
    fun getBrand_id(): Int? = brand_id
    fun setBrand_id(value: Int?) { brand_id = value }
    @JvmField var city: String?=null
    fun getCity(): String? = city
    fun setCity(value: String?) { city = value }
    @JvmField var selected_bank_mapping_id:String?=null
    fun getSelected_bank_mapping_id(): String? = selected_bank_mapping_id
    fun setSelected_bank_mapping_id(value: String?) { selected_bank_mapping_id = value }
    @JvmField var selected_bank_id:String?=null
    fun getSelected_bank_id(): String? = selected_bank_id
    fun setSelected_bank_id(value: String?) { selected_bank_id = value }
    /**
     * This is a String while bill_amount is a Double, so a caller has to turn the bank amount into
     * text before setting it.
     */
    @JvmField var bank_amount_applied:String?=null
    fun getBank_amount_applied(): String? = bank_amount_applied
    fun setBank_amount_applied(value: String?) { bank_amount_applied = value }

}
