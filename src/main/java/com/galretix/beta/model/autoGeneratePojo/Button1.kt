/*
 * Holds one nullable text string, which stays null when absent from the JSON.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class Button1(
    @SerializedName("text") val text: String? = null
)
