/*
 * Gson fills row1, row2 and row3 by JSON key, so their declaration order doesn't matter.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class ListCategoryItem(

	@field:SerializedName("row1")
	val row1: Row? = null,

	@field:SerializedName("row3")
	val row3: Row? = null,

	@field:SerializedName("row2")
	val row2: Row? = null
)
