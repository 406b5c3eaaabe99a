/*
 * Wraps a single optional points text read from the JSON key text.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class Points(

	@SerializedName("text")
	val text: String? = null
)
