/*
 * Pairs the optional "no_data" and "row_left" JSON sections; either may be null.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class TransactionPage(
	@SerializedName("no_data")
	val noData: NoData? = null,

	@SerializedName("row_left")
	val rowLeft: RowLeft? = null
)
