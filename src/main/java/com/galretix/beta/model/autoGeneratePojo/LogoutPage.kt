/*
 * Reads four nullable Row values from JSON, mapping the button_left and button_right keys to
 * camelCase properties.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class LogoutPage(

	@field:SerializedName("row1")
	val row1: Row? = null,

	@field:SerializedName("button_left")
	val buttonLeft: Row? = null,

	@field:SerializedName("label")
	val label: Row? = null,

	@field:SerializedName("button_right")
	val buttonRight: Row? = null
)
