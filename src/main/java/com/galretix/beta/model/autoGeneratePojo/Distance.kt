/*
 * Wraps one JSON "text" value that Gson sets, or leaves null if missing.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class Distance(

	@field:SerializedName("text")
	val text: String? = null
)
