/*
 * Wraps a single optional JSON "text" field that defaults to null.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class ToggleRight(
	@SerializedName("text")
	val text: String? = null
)
