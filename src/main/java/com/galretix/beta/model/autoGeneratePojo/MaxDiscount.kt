/*
 * Gson model with one nullable text field under the JSON key text.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class MaxDiscount(

	@field:SerializedName("text")
	val text: String? = null
)
