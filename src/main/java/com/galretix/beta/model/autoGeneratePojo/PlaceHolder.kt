/*
 * Pairs optional placeholder text with an optional mobile code, both read from JSON.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class PlaceHolder(

	@SerializedName("mobile_code")
	val mobileCode: String? = null,

	@SerializedName("text")
	val text: String? = null
)
