/*
 * Wraps a single optional JSON "text" string, null by default.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class ValidTill(
	@SerializedName("text")
	val text: String? = null
)
