/*
 * Pairs a Symbol with two Rows, and the capitalized JSON key Pts fills the pts property.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class BrandPoint(
    @SerializedName("symbol") val symbol: Symbol? = null,
    @SerializedName("row") val row: Row? = null,
    @SerializedName("Pts") val pts: Row? = null
)
