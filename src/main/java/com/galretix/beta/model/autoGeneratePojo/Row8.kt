/*
 * Gson model pairing an optional prefix string with a nested left Row.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so a JSON object missing either key leaves that
 * property null.
 */
data class Row8(
    @SerializedName("prefix")

    val prefix: String? = null,
    @SerializedName("left")

    val left: Row? = null
)
