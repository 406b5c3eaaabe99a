/*
 * Gson-mapped record for one brand in an earn listing. Each @SerializedName gives the snake_case
 * JSON key, and @Expose keeps every field when Gson is built to require it.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EarnBrandList {
    @SerializedName("brand_description")
    @Expose
    var brandDescription: String? = null

    @SerializedName("brand_id")
    @Expose
    var brandId: Int? = null

    @SerializedName("brand_logo")
    @Expose
    var brandLogo: String? = null

    @SerializedName("brand_name")
    @Expose
    var brandName: String? = null

    @SerializedName("offers_text")
    @Expose
    var offersText: String? = null

    /**
     * Nested object parsed as NotificationMessageData; it stays null when the key is absent.
     */
    @SerializedName("redirect_message_data")
    @Expose
    var redirectMessageData: NotificationMessageData? = null

    @SerializedName("tag_bg_color")
    @Expose
    var tagBgColor: String? = null

    @SerializedName("tag_font_color")
    @Expose
    var tagFontColor: String? = null

    @SerializedName("tag_text")
    @Expose
    var tagText: String? = null
}
