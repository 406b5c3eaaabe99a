/*
 * Holds three optional JSON sections, "bottom_button", "row4_left" and "row3_left", each null when
 * the key is absent.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class Unsubscribe(
	@SerializedName("bottom_button")
	val bottomButton: Row? = null,

	@SerializedName("row4_left")
	val row4Left: Row4Left? = null,

	@SerializedName("row3_left")
	val row3Left: Row3Left? = null
)
