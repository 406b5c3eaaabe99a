/*
 * Gson maps seven JSON keys, each into a nullable Row that stays null when missing.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class EmailAccessStatic(

	@field:SerializedName("box1")
	val box1: Row? = null,

	@field:SerializedName("box2")
	val box2: Row? = null,

	@field:SerializedName("box3")
	val box3: Row? = null,

	@field:SerializedName("button")
	val button: Row? = null,

	@field:SerializedName("dob_title")
	val dob_title: Row? = null,

	@field:SerializedName("heading")
	val heading: Row? = null,

	@field:SerializedName("sub-heading")
	val sub_heading: Row? = null
)
