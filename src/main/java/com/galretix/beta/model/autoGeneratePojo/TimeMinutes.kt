/*
 * Wraps the optional JSON "text" string; null if the key is missing.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class TimeMinutes(
	@SerializedName("text")
	val text: String? = null
)
