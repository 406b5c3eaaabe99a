/*
 * Holds one text string Gson reads from the JSON key text.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class Logout(

	@field:SerializedName("text")
	val text: String? = null
)
