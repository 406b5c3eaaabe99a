/*
 * Carries one nullable "text" string mapped by Gson from JSON.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class TopLeftButton(
	@SerializedName("text")
	val text: String? = null
)
