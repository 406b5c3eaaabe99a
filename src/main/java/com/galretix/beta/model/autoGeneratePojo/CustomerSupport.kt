/*
 * Gson maps the JSON "text" key here, and a missing key leaves it null.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class CustomerSupport(

	@field:SerializedName("text")
	val text: String? = null
)
