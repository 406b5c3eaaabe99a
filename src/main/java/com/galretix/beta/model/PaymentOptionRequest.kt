package com.galretix.beta.model

class PaymentOptionRequest : RequestData() {
    var auth_token: String? = null
    var customer_id: Number? = null
    var city: String? = null
    var store_id: Int? = null
    var brand_id: Int? = null
    var bill_amount: Double? = null
    var offer_ids: String? = null
    var voucher_ids: String? = null
    var bank_amount_applied: String? = null
    /**
     * These Any? fields take whatever value is assigned, number or string, and it goes out as
     * given. Callers must keep each field's type consistent.
     */
    var all_points_redeemed: Any? = null
    var all_amount_redeemed: Any? = null
    var brand_point_redeemed: Any? = null
    var brand_amount_redeemed: Any? = null
    var selected_bank_id: String? = null
    var selected_bank_mapping_id: String? = null
    var online_payment_method: String? = null
    var coupon_id: Int? = null
    var coupon_code: String? = null
    var online_payment_details: String? = null
    var online_precheckout_id: String? = null
    var gift_card_id: Int? = null
    var gift_card_denomination: Int? = null
    var gift_card_qty: Int?=null
    var gift_card_redeem_amount: Double? = null
    var twid_cash_point_applied: Any? = null
    var twid_cash_applied: Any? = null
    var brand_redeem_amount: Any? = null
    var twid_redeem_amount: Any? = null
    var checkout_type: String? = null
    /**
     * twidPoint is camelCase, unlike its snake_case neighbours, so its key differs in style.
     */
    var twidPoint: Int? = null



}
