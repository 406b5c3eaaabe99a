/*
 * Single-field Gson model whose text property is mapped from the JSON key text.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class RowRight(
    @SerializedName("text")
    val text: String? = null
)
