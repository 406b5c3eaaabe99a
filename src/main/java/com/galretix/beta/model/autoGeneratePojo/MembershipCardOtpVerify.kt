/*
 * Gson fills this with the label, row, placeholder and button_right JSON keys, each as a nullable
 * Row.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class MembershipCardOtpVerify(
	@field:SerializedName("label")
	val label: Row? = null,

	@field:SerializedName("row")
val row: Row? = null,

	@field:SerializedName("placeholder")
val placeholder: Row? = null,

	@field:SerializedName("button_right")
val buttonRight: Row? = null
)
