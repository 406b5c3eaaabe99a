/*
 * Gson-mapped holder for a single nullable "text" string, defaulting to null.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class CardRight1(

    @field:SerializedName("text")
    val text: String? = null
)
