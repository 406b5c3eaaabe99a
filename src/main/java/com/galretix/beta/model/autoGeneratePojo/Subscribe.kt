/*
 * Holds one subscribe section that Gson parses from snake_case JSON keys. Every part is optional,
 * so any key missing from the response stays null.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class Subscribe(

	@SerializedName("row1_left")
	val row1Left: Row1Left? = null,

	@SerializedName("bottom_button")
	val bottomButton: Row? = null,

	@SerializedName("terms")
	val terms: Terms? = null,

	@SerializedName("row3_left")
	val row3Left: Row3Left? = null,

	@SerializedName("no_terms")
	val noTerms: NoTerms? = null,

	@SerializedName("row2_left")
	val row2Left: Row2Left? = null
)
