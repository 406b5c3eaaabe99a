/*
 * Gson maps seven JSON keys, each into a nullable Row property, and any key missing from the JSON
 * leaves its property null.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class EditProfilePage(

	@field:SerializedName("button")
	val button: Row? = null,

	@field:SerializedName("full_name")
	val fullName: Row? = null,

	@field:SerializedName("email_address")
	val emailAddress: Row? = null,

	@field:SerializedName("city")
	val city: Row? = null,

	@field:SerializedName("page_title")
	val pageTitle: Row? = null,

	@field:SerializedName("date_of_birth")
	val dateOfBirth: Row? = null,

	@field:SerializedName("mobile_number")
	val mobileNumber: Row? = null
)
