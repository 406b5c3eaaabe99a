/*
 * Gson fills the single "text" key here, and it stays null when the key is absent.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class Validity(
    @SerializedName("text")
    val text: String? = null
)
