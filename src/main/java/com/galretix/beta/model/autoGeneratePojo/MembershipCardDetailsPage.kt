/*
 * Gson model combining one CardDetails object with ten nullable Row values, each matched by its
 * JSON key; any key absent from the response leaves its property null.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class MembershipCardDetailsPage(

	@field:SerializedName("card_details")
	val cardDetails: CardDetails? = null,

	@field:SerializedName("expiring")
	val expiring: Row? = null,

	@field:SerializedName("row1_left")
	val row1Left: Row? = null,

	@field:SerializedName("row4_left")
	val row4Left: Row? = null,

	@field:SerializedName("row3_left")
	val row3Left: Row? = null,

	@field:SerializedName("offers_button")
	val offersButton: Row? = null,

	@field:SerializedName("button_right")
	val buttonRight: Row? = null,

	@field:SerializedName("Pts")
	val pts: Row? = null,

	@field:SerializedName("row2_left")
	val row2Left: Row? = null,

	@field:SerializedName("view_more")
	val view_more: Row? = null,

	@field:SerializedName("view_more_title")
	val view_more_title: Row? = null
)
