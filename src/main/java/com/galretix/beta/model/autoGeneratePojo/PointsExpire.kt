/*
 * Holds the three optional parts of a points-expiry entry, filled by Gson from snake_case JSON
 * keys.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class PointsExpire(
	@SerializedName("row1_left") val row1Left: Row1Left? = null,
	@SerializedName("row1_right") val row1Right: Row1Right? = null,
	@SerializedName("separator") val separator: Separator? = null
)
