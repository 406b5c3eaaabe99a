/*
 * Holds a toggle button, a button, a page title and two dropdown rows, read by Gson from
 * snake_case JSON keys.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

/**
 * Each property defaults to null, so a missing key such as dropdown_row2 leaves that field null.
 */
data class AddCardNoEntered(

    @field:SerializedName("toggle_button")
    val toggleButton: ToggleButton? = null,

    @field:SerializedName("button")
    val button: Row? = null,

    @field:SerializedName("page_title")
    val pageTitle: Row? = null,

    @field:SerializedName("dropdown_row1")
    val dropdownRow1: Row? = null,

    @field:SerializedName("dropdown_row2")
    val dropdownRow2: Row? = null
)
