/*
 * Has the same shape as ChooseBankPage: nullable "page_title" and "dropdown_row1" Row fields read
 * from JSON.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class ChooseBrandPage(

    @field:SerializedName("page_title")
    val pageTitle: Row? = null,

    @field:SerializedName("dropdown_row1")
    val dropdownRow1: Row? = null
)
