/*
 * Gson model that wraps one optional string from the text key, null when the response omits it.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class TextRight(

	@SerializedName("text")
	val text: String? = null
)
