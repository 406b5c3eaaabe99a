/*
 * Gson builds this from button, main, row3 and row2 JSON objects; any key absent from the JSON
 * leaves its field null.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName
import com.galretix.beta.model.staticData.MembershipCardFoundRow2

data class MembershipCardsFoundPage(
	@field:SerializedName("button")
	val button: Row? = null,

	@field:SerializedName("main")
	val main: Row? = null,

	@field:SerializedName("row3")
	val row3: Row? = null,

	@field:SerializedName("row2")
	val row2: MembershipCardFoundRow2? = null
)
