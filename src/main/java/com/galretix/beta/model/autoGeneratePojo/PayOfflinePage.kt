/*
 * Models an offline payment screen's content read from JSON, each property bound to its key by
 * @SerializedName. Most parts are optional rows or sections for vouchers, points and offers, and
 * only the two amount blocks are required.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName
import com.galretix.beta.model.staticData.StaticTextData

/**
 * Unlike the other properties, apply_points is a var, so its amount block can be replaced after
 * the page is built.
 */
data class PayOfflinePage(

    @SerializedName("button")
    val button: Row? = null,

    @SerializedName("twid_points_text")
    val twid_points_text: Row? = null,

    @SerializedName("symbol")
    val symbol: StaticTextData? = null,

    @SerializedName("row1")
    val row1: Row? = null,

    @SerializedName("apply_vouchers")
    val applyVouchers: ApplyVouchers? = null,

    @SerializedName("apply_bank_points")
    val applyBankPoints: Row? = null,

    @SerializedName("brand_point")
    val brandPoint: BrandPoint? = null,

    @SerializedName("page_title")
    val pageTitle: Row? = null,

    @SerializedName("apply_offer")
    val applyOffer: ApplyOffer? = null,

    @SerializedName("row")
    val row: Row? = null,

    @SerializedName("row3")
    val row3: Row? = null,

    @SerializedName("row2")
    val row2: Row? = null,

    @SerializedName("summary_amount")
    val summary_amount: SummaryAmount,

    @SerializedName("apply_points")
    var apply_points: SummaryAmount
)
