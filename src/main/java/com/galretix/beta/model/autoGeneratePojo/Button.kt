/*
 * Wraps a single optional text string taken from the JSON key text.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class Button(
    @SerializedName("text") val text: String? = null
)
