/*
 * Gson reads each JSON key of this page into its own nullable type, so any missing key leaves just
 * that field null. The row4_right_before and row4_right_after keys use separate classes, so each
 * of those two states is parsed on its own.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class MobileVerificationPage(
	@field:SerializedName("row1")
	val row1: Row1? = null,

	@field:SerializedName("row4_right_before")
val row4RightBefore: Row4RightBefore? = null,

	@field:SerializedName("validation_error")
val validationError: ValidationError? = null,

	@field:SerializedName("top_left_button")
val topLeftButton: TopLeftButton? = null,

	@field:SerializedName("row3")
val row3: Row3? = null,

	@field:SerializedName("row2")
val row2: Row2? = null,

	@field:SerializedName("row4_right_after")
val row4RightAfter: Row4RightAfter? = null
)
