/*
 * Carries the "text" string of an offers object, null when absent.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class Offers(
    @SerializedName("text")
    val text: String? = null
)
