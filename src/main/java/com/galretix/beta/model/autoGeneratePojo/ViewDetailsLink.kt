/*
 * Holds one Gson-mapped "text" string, which is left null if the JSON omits it.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class ViewDetailsLink(
    @SerializedName("text")
    val text: String? = null
)
