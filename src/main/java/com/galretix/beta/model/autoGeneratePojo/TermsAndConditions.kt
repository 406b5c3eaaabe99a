/*
 * Gson model that holds a single optional string from the text key, null if the JSON omits it.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class TermsAndConditions(

	@SerializedName("text")
	val text: String? = null
)
