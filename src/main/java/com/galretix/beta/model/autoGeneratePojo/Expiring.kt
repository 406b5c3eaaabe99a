/*
 * Wraps one nullable string from key text; a missing key leaves null.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class Expiring(
    @SerializedName("text")
    val text: String? = null
)
