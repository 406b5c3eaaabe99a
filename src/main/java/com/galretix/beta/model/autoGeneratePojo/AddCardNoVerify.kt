/*
 * Has the same five fields and JSON keys as AddCardNoEntered, but is a separate type that Gson
 * reads from its own key.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

/**
 * A missing key such as toggle_button leaves that property null, so callers must null-check it.
 */
data class AddCardNoVerify(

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
