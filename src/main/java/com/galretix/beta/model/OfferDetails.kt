/*
 * Holds one offer's detail view. Annotated properties map JSON keys to camelCase names, while the
 * later block keeps snake_case names and nullable types. Sponsoring brands and the redirect
 * message arrive as nested SponsoringBrand and NotificationMessageData objects.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OfferDetails {

    @SerializedName("brand_id")
    @Expose
    var brandId: Int? = null

    /**
     * Each lateinit String has no default, so if its key is missing or null, reading the property
     * throws UninitializedPropertyAccessException.
     */
    @SerializedName("brand_logo")
    @Expose
    lateinit var brandLogo: String

    @SerializedName("brand_name")
    @Expose
    lateinit var brandName: String

    @SerializedName("description")
    @Expose
    lateinit var description: String

    @SerializedName("exclusive")
    @Expose
    var exclusive: Int? = null

    @SerializedName("expire_on")
    @Expose
    lateinit var expireOn: String

    @SerializedName("image")
    @Expose
    lateinit var image: String

    @SerializedName("offer_code")
    @Expose
    lateinit var offerCode: String

    @SerializedName("offer_id")
    @Expose
    var offerId: Int? = null

    @SerializedName("share_text")
    @Expose
    var share_text: String? = null

    @SerializedName("sub_title")
    @Expose
    lateinit var subTitle: String

    @SerializedName("title")
    @Expose
    lateinit var title: String

    /**
     * Here tnc is a String, while OfferListData reads the same key as Boolean?.
     */
    @SerializedName("tnc")
    @Expose
    lateinit var tnc: String

    @SerializedName("store_id")
    @Expose
    var storeId: Int? = null

    @SerializedName("sponsoring_brands")
    @Expose
    lateinit var sponsoringBrands: List<SponsoringBrand>

    var tag_bg_color: String? = null
    var tag_font_color: String? = null
    var tag_text: String? = null
    var button_text: String? = null
    var show_button: Boolean? = null
    var corner_image: String? = null
    var how_to_redeem: String? = null
    var claims_text: String? = null
    var redirect_screen_id: String? = null
    var redirect_screen_url: String? = null
    var display_logo_in_details_page: Boolean? = null
    var redirect_message_data: NotificationMessageData? = null
}
