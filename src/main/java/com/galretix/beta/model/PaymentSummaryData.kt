/*
 * Maps a payment summary's transaction, voucher ids, redeemed amounts and points, bill amount and
 * payment method from JSON by the @SerializedName keys. Four fields are private and reached
 * through hand-written get/set pairs; the rest are public Kotlin properties.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PaymentSummaryData {



    @SerializedName("transaction_id")
    @Expose
    var transactionId: String? = null

    @SerializedName("brand_id")
    @Expose
    var brandId: Int? = null

    /**
     * Private so no generated getVoucherIds clashes with the explicit one; the setter takes a
     * non-null list, so the field cannot be set back to null through it.
     */
    @SerializedName("voucher_ids")
    @Expose
    private var voucherIds: List<String>? = null

    @SerializedName("all_amount_redeemed")
    @Expose
    private var allAmountRedeemed: String? = null

    /**
     * The points and brand amount counts are Int, so a JSON value with a fractional part would
     * fail to parse under Gson, unlike the String-typed amounts.
     */
    @SerializedName("all_points_redeemed")
    @Expose
    var allPointsRedeemed: Int? = null

    @SerializedName("brand_amount_redeemed")
    @Expose
    var brandAmountRedeemed: Int? = null

    @SerializedName("brand_points_redeemed")
    @Expose
    var brandPointsRedeemed: Int? = null

    @SerializedName("brand_redeem_amount")
    @Expose
    private var brandRedeemAmount: String? = null

    @SerializedName("bill_amount")
    @Expose
    var billAmount: Double? = null

    @SerializedName("payment_method")
    @Expose
    private var paymentMethod: String? = null

    @SerializedName("online_precheckout_id")
    @Expose
    var onlinePrecheckoutId: String? = null

    fun getVoucherIds(): List<String>? = voucherIds

    fun setVoucherIds(voucherIds: List<String>) {
        this.voucherIds = voucherIds
    }

    fun getAllAmountRedeemed(): String? = allAmountRedeemed

    fun setAllAmountRedeemed(allAmountRedeemed: String) {
        this.allAmountRedeemed = allAmountRedeemed
    }

    fun getBrandRedeemAmount(): String? = brandRedeemAmount

    fun setBrandRedeemAmount(brandRedeemAmount: String) {
        this.brandRedeemAmount = brandRedeemAmount
    }

    fun getPaymentMethod(): String? = paymentMethod

    fun setPaymentMethod(paymentMethod: String) {
        this.paymentMethod = paymentMethod
    }
}
