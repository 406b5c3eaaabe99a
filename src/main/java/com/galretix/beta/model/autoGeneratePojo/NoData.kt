/*
 * The empty-state block, which both the membership and notifications pages embed.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class NoData(
    @SerializedName("button")
    val button: Row? = null,
    @SerializedName("row1")
    val row1: Row? = null,
    @SerializedName("row2")
    val row2: Row2? = null
)
