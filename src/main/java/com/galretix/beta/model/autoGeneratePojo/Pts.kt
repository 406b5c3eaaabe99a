/*
 * Single optional text value read from the JSON "text" key.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class Pts (
    @SerializedName("text") val text : String? = null
)
