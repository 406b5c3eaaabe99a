/*
 * Holds a single nullable text field, deserialized from the text key when present.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class ButtonRight(
    @SerializedName("text") val text: String? = null
)
