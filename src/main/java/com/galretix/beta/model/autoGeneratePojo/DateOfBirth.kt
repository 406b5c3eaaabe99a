/*
 * Gson fills the single "text" string, which stays null when the key is absent.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class DateOfBirth(

	@field:SerializedName("text")
	val text: String? = null
)
