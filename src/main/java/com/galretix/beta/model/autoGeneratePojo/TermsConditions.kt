/*
 * Gson model with display text and a url, each read from its own key and null when that key is
 * missing.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class TermsConditions(

	@SerializedName("text")
	val text: String? = null,

	@SerializedName("url")
	val url: String? = null
)
