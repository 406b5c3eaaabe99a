/*
 * Holds the nullable "text" string that Gson maps from JSON for this entry.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class DropdownRow1(

	@field:SerializedName("text")
	val text: String? = null
)
