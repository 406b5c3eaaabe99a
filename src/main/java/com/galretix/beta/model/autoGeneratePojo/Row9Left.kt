/*
 * Wraps one optional text value; Gson leaves it null when the key is absent.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class Row9Left(
    @SerializedName("text")
    val text: String? = null
)
