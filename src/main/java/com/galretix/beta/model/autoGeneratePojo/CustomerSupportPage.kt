/*
 * Gson reads four optional page entries by their JSON keys and leaves any absent one null.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class CustomerSupportPage(

	@field:SerializedName("button")
	val button: Row? = null,

	@field:SerializedName("page_title")
	val pageTitle: Row? = null,

	@field:SerializedName("place_holder")
	val placeHolder: PlaceHolder? = null,

	@field:SerializedName("row")
	val row: Row? = null
)
