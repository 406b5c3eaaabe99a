/*
 * Gson fills text from "text", or leaves it null.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class NoTerms(
    @SerializedName("text")
    val text: String? = null
)
