/*
 * Gson reads a toggle button, a button, one row and a page title into nullable fields, mapping
 * snake_case keys like page_title to camelCase properties.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class AddCardPage(

    @field:SerializedName("toggle_button")
    val toggleButton: ToggleButton? = null,

    @field:SerializedName("button")
    val button: Row? = null,

    @field:SerializedName("row1")
    val row1: Row? = null,

    @field:SerializedName("page_title")
    val pageTitle: Row? = null
)
