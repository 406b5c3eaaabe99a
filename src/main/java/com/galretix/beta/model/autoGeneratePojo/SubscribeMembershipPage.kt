/*
 * Gson model that pairs a button with a row, both Row values that stay null when absent.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class SubscribeMembershipPage(

	@SerializedName("button")
	val button: Row? = null,

	@SerializedName("row")
	val row: Row? = null
)
