/*
 * Holds four optional Row values, with Gson mapping snake_case keys such as row1_left and
 * row3_left onto camelCase properties.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class BrandDetailPage(
    @SerializedName("button") val button: Row? = null,
    @SerializedName("row1_left") val row1Left: Row? = null,
    @SerializedName("row3_left") val row3Left: Row? = null,
    @SerializedName("row2_left") val row2Left: Row? = null
)
