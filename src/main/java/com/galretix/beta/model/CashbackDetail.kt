/*
 * Gson model of one cashback entry, holding amounts, dates and scratch card state as strings or
 * numbers, plus two bitmaps set at runtime.
 */
package com.galretix.beta.model

import android.graphics.Bitmap

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CashbackDetail {

    @SerializedName("transaction_id")
    @Expose
    var transactionId: String? = null
    @SerializedName("bill_amount")
    @Expose
    var billAmount: String? = null
    @SerializedName("brand_name")
    @Expose
    var brandName: String? = null
    @SerializedName("twid_cash")
    @Expose
    var twidCash: String? = null
    @SerializedName("transaction_date")
    @Expose
    var transactionDate: String? = null
    @SerializedName("scratch_card_scratchable")
    @Expose
    var scratchCardScratchable : Boolean? = null
    var cashback_time_remaining_text: String? = null
    var cashback_unlocks_at_text: String? = null
    var cashback_text: String? = null
    @Transient var brandBitmap: Bitmap? = null
    @Transient var currencyBitmap: Bitmap? = null
    var scratch_card_image_open: String? = null
    /**
     * Remaining time as a number of seconds, alongside the ready-made text in
     * cashback_time_remaining_text.
     */
    var cashback_time_remaining_seconds: Int? = null
    var scratch_card_type: String? = null
    @SerializedName("brand_logo")
    @Expose
    var brandLogo: String? = null
}
