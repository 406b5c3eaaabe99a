/*
 * Gson-mapped pay now page content: rows, a placeholder and texts around the button and logo.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class PayNowPage(
    @SerializedName("row_left") val row1Left : Row? = null,
    @SerializedName("bottom_button") val bottomButton: Row? = null,
    @SerializedName("place_holder") val placeHolder: PlaceHolder? = null,
    @SerializedName("row1_left") val rowLeft: Row? = null,
    @SerializedName("row2_left") val row2Left: Row? = null,
    @SerializedName("text_below_button") val text_below_button: Row? = null,
    @SerializedName("text_above_logo") val text_above_logo: Row? = null,
    @SerializedName("more_info_text") val more_info_text: Row? = null
)
