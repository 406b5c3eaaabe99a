/*
 * Gson reads "text" into this nullable string, and an absent key yields null.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class DropdownPlaceholder(

	@field:SerializedName("text")
	val text: String? = null
)
