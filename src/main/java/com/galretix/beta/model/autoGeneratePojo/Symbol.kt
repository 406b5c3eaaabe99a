/*
 * Gson model that holds one string read from the symbol key, null when that key is absent.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class Symbol(

	@SerializedName("symbol")
	val symbol: String? = null
)
