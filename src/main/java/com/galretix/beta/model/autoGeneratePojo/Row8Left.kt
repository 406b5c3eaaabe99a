/*
 * Gson model for a JSON object that carries a single optional text value.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class Row8Left(
    @SerializedName("text")
    val text: String? = null
)
