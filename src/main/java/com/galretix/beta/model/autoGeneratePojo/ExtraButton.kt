/*
 * Two optional Row buttons from keys button and button1, defaulting to null.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class ExtraButton(
    @SerializedName("button")
    val button: Row?=null,
    @SerializedName("button1")
    val button1: Row?=null
)
