/*
 * Models a payment-complete screen's content from JSON, and all five parts are nullable and
 * default to null.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class PaymentCompletePage(

	@SerializedName("button")
	val button: Row? = null,

	@SerializedName("symbol")
	val symbol: Symbol? = null,

	@SerializedName("row1")
	val row1: Row? = null,

	@SerializedName("label")
	val label: Row? = null,

	@SerializedName("row2")
	val row2: Row? = null
)
