/*
 * Holds one transaction's status as Gson reads it from JSON, each exposed field bound to a
 * snake_case key; earning and redemption both hold NewTransactionEarning lists.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NewTransactionStatus {
    /**
     * Gson sets lateinit fields by reflection; when a key is missing from the JSON, reading the
     * property throws UninitializedPropertyAccessException.
     */
    @Expose
    @SerializedName("transaction_display_date")
    lateinit var transactionDisplayDate: String

    @Expose
    @SerializedName("bill_status")
    var billStatus: Boolean = false

    @Expose
    @SerializedName("bill_status_text")
    lateinit var billStatusText: String

    @Expose
    @SerializedName("refund_status")
    lateinit var refundStatus: String

    @Expose
    @SerializedName("bill_amount")
    var billAmount: String? = null

    @Expose
    @SerializedName("brand_name")
    lateinit var brandName: String

    @Expose
    @SerializedName("brand_logo")
    lateinit var brandLogo: String

    @Expose
    @SerializedName("transaction_id")
    var tranasctionId: String? = null

    @Expose
    @SerializedName("earning")
    lateinit var earning: List<NewTransactionEarning>

    @Expose
    @SerializedName("redemption")
    lateinit var redemption: List<NewTransactionEarning>


    var refund_status_text: String? = null

    var record_type: String? = null

    var total_points_earned: String? = null


    var isClicked: Boolean = false
}
