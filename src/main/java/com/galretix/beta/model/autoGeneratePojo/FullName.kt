/*
 * Carries one optional string from JSON key text, default null.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class FullName(
    @SerializedName("text")
    val text: String? = null
)
