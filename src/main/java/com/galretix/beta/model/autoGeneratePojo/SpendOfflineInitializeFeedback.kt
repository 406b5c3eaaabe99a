/*
 * Gson model for four JSON keys, each parsed as a nullable Row; keys absent from the JSON leave
 * null.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class SpendOfflineInitializeFeedback(

	@SerializedName("button_left")
	val buttonLeft: Row? = null,

	@SerializedName("label")
	val label: Row? = null,

	@SerializedName("placeholder")
	val placeholder: Row? = null,

	@SerializedName("button_right")
	val buttonRight: Row? = null
)
