/*
 * Gson maps one "text" key here, and a missing key yields null.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class Vouchers(
    @SerializedName("text")
    val text: String? = null
)
