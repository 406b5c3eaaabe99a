/*
 * Gson model that holds a single text value, null when the JSON lacks the text key.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class Subscribed(

	@SerializedName("text")
	val text: String? = null
)
