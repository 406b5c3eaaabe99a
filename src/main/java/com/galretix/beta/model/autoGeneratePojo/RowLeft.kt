/*
 * Gson model holding one nullable text string read from the key text.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class RowLeft(
    @SerializedName("text")
    val text: String? = null
)
