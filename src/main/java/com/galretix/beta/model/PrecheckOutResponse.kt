/*
 * Gson fills this pre-checkout payload: redeemable points and cash, vouchers, banks, offers and
 * brand details, plus tooltip, summary and row-hiding values.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PrecheckOutResponse {


    /**
     * This is lateinit, so reading it before it is set throws
     * UninitializedPropertyAccessException, which happens if the payload lacked twid_redeemable.
     */
    @Expose
    @SerializedName("twid_redeemable")
    lateinit var twidPoint: BrandPoint

    @Expose
    @SerializedName("twid_cash_redeemable")
    var twidCash: BrandPoint? = null

    @Expose
    @SerializedName("brand_redeemable")
    lateinit var brandPoint: BrandPoint


    @Expose
    @SerializedName("currency_symbol")
    lateinit var currencySymbol: String

    @Expose
    @SerializedName("voucher_list")
    lateinit var voucherList: List<VoucherInit>


    @Expose
    @SerializedName("bank_list")
    var bankList: List<BankPointRedeem>? = null

    @Expose
    @SerializedName("offer_list")
    lateinit var offerList: List<OfferInit>

    @Expose
    @SerializedName("brand_details")
    lateinit var brandDetails: BrandDetailsPreCheckout

    @Expose
    @SerializedName("brand_tooltip")
    var brandTooltip: String? = null

    @Expose
    @SerializedName("twid_tooltip")
    var twid_tooltip: String? = null

    /**
     * Typed Any so any JSON value fits; Gson's default object handling turns a number into a
     * Double, not an Int.
     */
    @Expose
    @SerializedName("remaining_balance")
    var remainingBalance: Any? = null
        private set


    /**
     * This is the only public writer, so code can store only an Int or null here.
     */
    fun setRemainingBalance(remainingBalance: Int?) {
        this.remainingBalance = remainingBalance
    }

    /**
     * These fields have no annotations, so they map by their own snake_case names unless Gson
     * reads only exposed fields.
     */
    var allow_to_proceed: Boolean? = null
    var button_text_updated: String? = null
    var apply_points_tooltip: String? = null
    var bank_tooltip: String? = null
    var apply_voucher_tooltip: String? = null
    var back_button_redirect_screen_id: Int? = null
    var edit_bill_amount: Boolean? = null
    var summary_bank_amount: String? = null
    var summary_brand_amount: String? = null
    var summary_total_amount: String? = null
    var summary_twid_amount: String? = null
    var summary_twid_cash_amount: String? = null
    var summary_voucher_amount: String? = null
    var hide_brand_row: Boolean? = null
    var hide_twid_cash_row: Boolean? = null
    var hide_twid_points_row: Boolean? = null
    var online_precheckout_id: String? = null

}
