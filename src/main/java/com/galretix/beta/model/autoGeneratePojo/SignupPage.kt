/*
 * Gson model mapping a JSON object's keys, such as "bottom_button", "place_holder" and "row1"
 * through "row8", onto nested model objects. Every parameter is nullable with a null default, so
 * any key missing from the JSON leaves its field null.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class SignupPage(

	@SerializedName("row1")
	val row1: Row1? = null,

	@SerializedName("bottom_button")
	val bottomButton: Row? = null,

	@SerializedName("validation_error")
	val validationError: ValidationError? = null,

	@SerializedName("place_holder")
	val placeHolder: PlaceHolder? = null,

	@SerializedName("row7")
	val row7: Row7? = null,

	@SerializedName("row6")
	val row6: Row6? = null,

	@SerializedName("row8")
	val row8: Row8? = null,

	@SerializedName("row3")
	val row3: Row3? = null,

	@SerializedName("row2")
	val row2: Row2? = null,

	@SerializedName("row5")
	val row5: Row5? = null,

	@SerializedName("top_right_button")
	val topRightButton: TopRightButton? = null,

	@SerializedName("row4")
	val row4: Row4? = null
)
