/*
 * Wraps one optional JSON "text" value; absent keys leave it null.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class Today(
	@SerializedName("text")
	val text: String? = null
)
