/*
 * Holds privacy-policy text and URL, both null when absent from the JSON.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class PrivacyPolicy (
    @SerializedName("text") @JvmField val text : String? = null,
    @SerializedName("url") val url : String? = null
) {
    fun getText(): String? = text
}
