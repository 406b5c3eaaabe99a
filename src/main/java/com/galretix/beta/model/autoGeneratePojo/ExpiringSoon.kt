/*
 * Heading and button Row values; each is null when its key is missing.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class ExpiringSoon(
    @SerializedName("button")
    val button: Row? = null,
    @SerializedName("heading")
    val heading: Row? = null
)
