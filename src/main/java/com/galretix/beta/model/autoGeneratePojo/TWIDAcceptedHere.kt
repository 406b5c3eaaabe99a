/*
 * Gson model that wraps a single optional string read from the text key, null when absent.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class TWIDAcceptedHere(

	@SerializedName("text")
	val text: String? = null
)
