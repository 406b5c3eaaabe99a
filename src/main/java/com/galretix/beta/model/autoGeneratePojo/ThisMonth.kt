/*
 * Gson model that holds a single optional string from the text key, null when absent.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class ThisMonth(

	@SerializedName("text")
	val text: String? = null
)
