/*
 * One earning line with a required lateinit title and an optional amount string, both parsed by
 * Gson.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NewTransactionEarning {
    @SerializedName("amount")
    @Expose
    var amount: String? = null
    @SerializedName("title")
    @Expose
    lateinit var title: String
}
