/*
 * Maps the JSON keys "button", "row1" and "row" onto nullable Row fields, each left null when its
 * key is absent.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class CardsCreatedTwidPage(

    @field:SerializedName("button")
    val button: Row? = null,

    @field:SerializedName("row1")
    val row1: Row? = null,

    @field:SerializedName("row")
    val row: Row? = null
)
