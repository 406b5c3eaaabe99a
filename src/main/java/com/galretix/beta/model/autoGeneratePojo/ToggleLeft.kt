/*
 * Holds the optional "text" string from JSON, null when not sent.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class ToggleLeft(
	@SerializedName("text")
	val text: String? = null
)
