/*
 * Maps five snake_case JSON keys to camelCase properties: four are Row values and "row2_right"
 * uses Row2Right. Every property is nullable and defaults to null, so Gson leaves any missing key
 * as null.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class CustomerDetails(

    @field:SerializedName("button")
    val button: Row? = null,

    @field:SerializedName("row1_left")
    val row1Left: Row? = null,

    @field:SerializedName("row1_right")
    val row1Right: Row? = null,

    @field:SerializedName("row2_right")
    val row2Right: Row2Right? = null,

    @field:SerializedName("row2_left")
    val row2Left: Row? = null
)
