/*
 * Gson binds the transaction-history page JSON (period filters, card details, points and
 * transactions) to immutable typed properties.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

/**
 * The all key is read into a Row; every property defaults to null, so a missing key leaves it
 * null.
 */
data class AllTransactionHistoryPage (

    @SerializedName("all") val all : Row? = null,
    @SerializedName("card_details") val cardDetails : CardDetails? = null,
    @SerializedName("this_month") val thisMonth : ThisMonth? = null,
    @SerializedName("this_year") val thisYear : ThisYear? = null,
    @SerializedName("page_title") val pageTitle : PageTitle? = null,
    @SerializedName("today") val today : Today? = null,
    @SerializedName("points_expire") val pointsExpire : PointsExpire? = null,
    @SerializedName("transactions") val transactions : Transactions? = null,
    @SerializedName("points_summary") val pointsSummary : PointsSummary? = null
)
