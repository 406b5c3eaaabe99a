/*
 * Fourteen nullable fields, thirteen of type Row plus one Symbol, each bound to its annotated JSON
 * key and left null when that key is absent.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GiftCardDetailsPage {
    @SerializedName("button:")
    @Expose
    var button: Row? = null

    @SerializedName("discount_applied")
    @Expose
    var discountApplied: Row? = null

    @SerializedName("discounted_amount_to_pay")
    @Expose
    var discountedAmountToPay: Row? = null

    @SerializedName("how_to_redeem")
    @Expose
    var howToRedeem: Row? = null

    @SerializedName("low_balance")
    @Expose
    var lowBalance: Row? = null

    @SerializedName("page_title")
    @Expose
    var pageTitle: Row? = null

    @SerializedName("saving")
    @Expose
    var saving: Row? = null

    @SerializedName("select_amount")
    @Expose
    var selectAmount: Row? = null

    @SerializedName("select_quantity")
    @Expose
    var selectQuantity: Row? = null

    @SerializedName("symbol")
    @Expose
    var symbol: Symbol? = null

    @SerializedName("terms_condition")
    @Expose
    var termsCondition: Row? = null

    @SerializedName("total_amount")
    @Expose
    var totalAmount: Row? = null

    @SerializedName("twid_balance")
    @Expose
    @JvmField var twidBalance: Row? = null
    fun getTwidBalance(): Row? = twidBalance
    fun setTwidBalance(value: Row?) { twidBalance = value }

    /**
     * Filled from key twid_pay, not from a key named after the property.
     */
    @SerializedName("twid_pay")
    @Expose
    var galreTix: Row? = null
}
