/*
 * Pairs a point string with an amount of any JSON type read by Gson; the other fields hold display
 * text and selection state.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BrandPoint {

    @SerializedName("point")
    @Expose
    var point: String? = null

    @SerializedName("amount")
    @Expose
    var amount: Any? = null
    var point_text: String? = null
    var amount_text: String? = null
    var show_row : Boolean = false
    var isChecked : Boolean = false
    var display_text: String? = null

}
