/*
 * Wraps the optional JSON "text" string, left null when absent.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class TimeLeft(
	@SerializedName("text")
	val text: String? = null
)
