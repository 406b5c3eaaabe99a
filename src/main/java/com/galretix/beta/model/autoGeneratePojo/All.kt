/*
 * Wraps one optional value read from the JSON key text.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class All (

    @SerializedName("text") val text : String? = null
)
