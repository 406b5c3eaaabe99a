/*
 * Groups the "toggle_left" and "toggle_right" JSON objects, each read as a Row or null.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class ToggleButton(
	@SerializedName("toggle_left")
	val toggleLeft: Row? = null,

	@SerializedName("toggle_right")
	val toggleRight: Row? = null
)
