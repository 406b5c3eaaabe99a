/*
 * Maps "page_title" and "dropdown_row1" to camelCase Row fields; either stays null when its key is
 * missing.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class ChooseBankPage(

    @field:SerializedName("page_title")
    val pageTitle: Row? = null,

    @field:SerializedName("dropdown_row1")
    val dropdownRow1: Row? = null
)
