/*
 * Combines a Symbol, a Separator and three Rows, and the capitalized key Points fills points while
 * snake_case keys fill camelCase properties.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class CardDetails(
    @SerializedName("symbol") val symbol: Symbol? = null,
    @SerializedName("row_right") val rowRight: Row? = null,
    @SerializedName("row_left") val rowLeft: Row? = null,
    @SerializedName("separator") val separator: Separator? = null,
    @SerializedName("Points") val points: Row? = null
)
