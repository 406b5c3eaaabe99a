/*
 * Describes one offer on a membership detail screen, parsed by Gson from an offer object; the IDs
 * are nullable, while every text field is lateinit and must be present before it is read.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MembershipDetailOffer {

    @SerializedName("offer_id")
    @Expose
    var offerId: Int? = null
    @SerializedName("brand_name")
    @Expose
    lateinit var brandName: String
    @SerializedName("title")
    @Expose
    lateinit var title: String
    @SerializedName("image")
    @Expose
    lateinit var image: String
    @SerializedName("description")
    @Expose
    lateinit var description: String
    @SerializedName("offer_code")
    @Expose
    lateinit var offerCode: String
    @SerializedName("brand_id")
    @Expose
    var brandId: Int? = null
    @SerializedName("expire_on")
    @Expose
    lateinit var expireOn: String
    @SerializedName("sub_title")
    @Expose
    lateinit var subTitle: String
    var home_title: String? = null
    var brand_logo: String? = null
    var home_sub_title: String? = null
    var redirect_screen_url: String? = null
    var redirect_screen_id: String? = null
    var gradient_color: GradientColor? = null
}
