/*
 * Pairs the optional "Pts" and "row2_left" JSON objects; Gson matches the capitalized key exactly.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class Transactions(
	@SerializedName("Pts")
	val pts: Pts? = null,

	@SerializedName("row2_left")
	val row2Left: Row2Left? = null
)
