/*
 * Wraps a single optional placeholder text read from the JSON key text.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class Placeholders(

	@SerializedName("text")
	val text: String? = null
)
