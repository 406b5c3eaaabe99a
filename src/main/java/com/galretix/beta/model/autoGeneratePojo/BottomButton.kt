/*
 * Carries one optional text string read from the JSON key text.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class BottomButton(
    @SerializedName("text") val text: String? = null
)
