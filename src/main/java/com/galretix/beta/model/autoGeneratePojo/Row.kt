/*
 * One optional text value from the JSON "text" key.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class Row (
    @SerializedName("text") @JvmField val text : String? = null
) {
    fun getText(): String? = text
}
