/*
 * Wraps a single nullable text value read from the "text" key.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class Label(

	@field:SerializedName("text")
	val text: String? = null
)
