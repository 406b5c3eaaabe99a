/*
 * Gson model of one nullable "separator" string, null when the key is absent.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class Separator(

    @SerializedName("separator")
	val separator: String? = null
)
