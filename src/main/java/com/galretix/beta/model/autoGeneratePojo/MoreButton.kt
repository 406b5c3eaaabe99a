/*
 * Gson maps the JSON text key here, leaving null when absent.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class MoreButton(
	@field:SerializedName("text")
	val text: String? = null
)
