/*
 * Parses the button, heading and view_more keys, each into a nullable Row.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class OffersForYou(
    @SerializedName("button")
    val button: Row? = null,
    @SerializedName("heading")
    val heading: Row? = null,
    @SerializedName("view_more")
    val view_more: Row? = null
)
