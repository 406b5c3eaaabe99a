/*
 * Gson reads the button and heading keys, each as a nullable Row.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class MyCards(
	@field:SerializedName("button")
	val button: Row? = null,

	@field:SerializedName("heading")
val heading: Row? = null
)
