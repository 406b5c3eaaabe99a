/*
 * Optional text value from the JSON "text" key, null when missing.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class Row1Right (
    @SerializedName("text") val text : String? = null
)
