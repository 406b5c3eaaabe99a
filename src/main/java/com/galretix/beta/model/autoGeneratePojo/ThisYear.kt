/*
 * Gson model that wraps one optional string read from the text key, null when missing.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class ThisYear(

	@SerializedName("text")
	val text: String? = null
)
