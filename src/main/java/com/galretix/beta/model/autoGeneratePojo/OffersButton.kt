/*
 * Reads the "text" string of a button object, null when absent.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class OffersButton(
    @SerializedName("text")
    val text: String? = null
)
