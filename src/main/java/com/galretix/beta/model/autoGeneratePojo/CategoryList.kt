/*
 * Holds a heading Row and a "more_button" Row, both nullable, from JSON.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class CategoryList(

    @field:SerializedName("heading")
    val heading: Row? = null,

    @field:SerializedName("more_button")
    val moreButton: Row? = null
)
