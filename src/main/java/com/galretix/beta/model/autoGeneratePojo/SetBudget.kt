/*
 * Gson model pairing a "symbol" object with "row1"; absent keys stay null.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class SetBudget(

	@SerializedName("symbol")
	val symbol: Symbol? = null,

	@SerializedName("row1")
	val row1: Row1? = null
)
