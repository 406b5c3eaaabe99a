/*
 * Holds one optional "text" string parsed from JSON, defaulting to null.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class TimeSeconds(
	@SerializedName("text")
	val text: String? = null
)
