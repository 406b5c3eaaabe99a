/*
 * Gson binds the single "text" field, so callers must handle a null value.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class VoucherCode(
    @SerializedName("text")
    val text: String? = null
)
