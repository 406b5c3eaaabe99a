/*
 * Holds three optional Row values for the JSON keys symbol, row1 and row, and any absent key stays
 * null.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class ApplyVouchers(
    @SerializedName("symbol") val symbol: Row? = null,
    @SerializedName("row1") val row1: Row? = null,
    @SerializedName("row") val row: Row? = null
)
