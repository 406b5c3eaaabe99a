/*
 * Describes one bill transaction as Gson reads it: an Int id, brand logo and name, bill amount and
 * date. The amount is kept as a String, not parsed, and transactionDate maps from
 * transaction_display_date.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TransactionDetail {
    @SerializedName("transaction_id")
    @Expose
    var transactionId: Int? = null

    @SerializedName("brand_logo")
    @Expose
    var brandLogo: String? = null

    @SerializedName("brand_name")
    @Expose
    var brandName: String? = null

    @SerializedName("bill_amount")
    @Expose
    var billAmount: String? = null

    @SerializedName("transaction_display_date")
    @Expose
    var transactionDate: String? = null
}
