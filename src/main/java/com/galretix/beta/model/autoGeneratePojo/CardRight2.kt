/*
 * Pairs two nullable Row values read from JSON keys "row1" and "row2".
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class CardRight2(

    @field:SerializedName("row1")
    val row1: Row? = null,

    @field:SerializedName("row2")
    val row2: Row? = null
)
