/*
 * Holds one nullable text string read from JSON key text.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class EmailAddress(
    @SerializedName("text")
    val text: String? = null
)
