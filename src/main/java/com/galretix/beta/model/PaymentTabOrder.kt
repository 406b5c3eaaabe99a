/*
 * Maps a JSON object keyed "0" to "4" onto five payment method fields, each key going to the field
 * declared under it.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PaymentTabOrder {
    @SerializedName("0")
    @Expose
    private var debitCard: String? = null

    @SerializedName("1")
    @Expose
    var netbank: String? = null

    @SerializedName("2")
    @Expose
    var creditCard: String? = null

    @SerializedName("3")
    @Expose
    var wallet: String? = null

    @SerializedName("4")
    @Expose
    var upi: String? = null

    /**
     * Named getDebitcard, with a lowercase c, while the setter is setDebitCard and accepts null.
     */
    fun getDebitcard(): String? = debitCard

    fun setDebitCard(s: String?) {
        debitCard = s
    }
}
