/*
 * Gson maps the JSON "text" key into a nullable string, null when missing.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class EditProfile(

	@field:SerializedName("text")
	val text: String? = null
)
