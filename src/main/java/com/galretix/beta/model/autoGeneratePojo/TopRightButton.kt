/*
 * Holds the optional JSON "text" value; it stays null if absent.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class TopRightButton(
	@SerializedName("text")
	val text: String? = null
)
