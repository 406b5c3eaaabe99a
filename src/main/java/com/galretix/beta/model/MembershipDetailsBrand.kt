/*
 * Brand summary inside a membership detail response: point and amount totals, membership
 * identifiers and logo, with display titles, an image and colors kept as plain nullable fields.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MembershipDetailsBrand {
    @SerializedName("total_points")
    @Expose
    var totalPoints: Int? = null
    @SerializedName("brand_name")
    @Expose
    lateinit var brandName: String
    @SerializedName("brand_logo")
    @Expose
    lateinit var brandLogo: String
    @SerializedName("membership_id")
    @Expose
    var membershipId: Int? = null
    @SerializedName("brand_id")
    @Expose
    var brandId: Int? = null
    /**
     * The amount arrives as a string, unlike the Int totalPoints, so any arithmetic needs parsing
     * first.
     */
    @SerializedName("total_amount")
    @Expose
    var totalAmount: String? = null
    /**
     * The membership number is lateinit text, separate from the nullable numeric membershipId.
     */
    @SerializedName("membership_number")
    @Expose
    lateinit var membershipNumber: String
    var card_type_img: String? = null
    var total_points_title: String? = null
    var total_points_text: String? = null
    var total_amount_title: String? = null
    var gradient_color: GradientColor? = null
    var total_amount_text: String? = null
}
