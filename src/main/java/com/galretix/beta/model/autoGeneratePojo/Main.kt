/*
 * Holds one nullable text string that Gson reads from the key text.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class Main(

	@field:SerializedName("text")
	val text: String? = null
)
