/*
 * Maps a text JSON key to a nullable title string.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class PageTitle(
    @SerializedName("text") val text: String? = null
)
