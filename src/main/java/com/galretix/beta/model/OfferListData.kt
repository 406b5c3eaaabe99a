/*
 * Holds one offer card used by both OfferList and OfferDetailsResponse. Annotated core fields map
 * from JSON keys, the unannotated block keeps snake_case names, and a few fields get hand-written
 * Java-style accessors. Its lateinit fields throw on read if their key was absent.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OfferListData {

    @SerializedName("brand_id")
    @Expose
    var brandId: Int? = null

    @SerializedName("brand_name")
    @Expose
    lateinit var brandName: String

    @SerializedName("description")
    @Expose
    lateinit var description: String

    @SerializedName("expire_on")
    @Expose
    lateinit var expireOn: String

    @SerializedName("image")
    @Expose
    lateinit var image: String

    /**
     * Typed Any, so the key may arrive as a string, a number or another JSON value, whereas
     * OfferDetails types it String.
     */
    @SerializedName("offer_code")
    @Expose
    lateinit var offerCode: Any

    @SerializedName("offer_id")
    @Expose
    var offerId: Int? = null

    @SerializedName("page")
    @Expose
    var page: Int? = null

    @SerializedName("sub_title")
    @Expose
    var sub_title: String? = null


    @SerializedName("title")
    @Expose
    lateinit var title: String

    var brand_logo: String? = null
    var tag_text: String? = null
    var tag_bg_color: String? = null
    var tag_font_color: String? = null
    /**
     * store_id and category_id are Strings here, whereas OfferDetails holds storeId as Int?.
     */
    var store_id: String? = null
    var redirect_screen_id: String? = null
    @JvmField var redirect_screen_url: String? = null
    fun getRedirect_screen_url(): String? = redirect_screen_url
    fun setRedirect_screen_url(value: String?) { redirect_screen_url = value }
    var corner_image: String? = null
    var category_id: String? = null
    var display_logo_in_details_page: Boolean? = null
    @JvmField var redirect_message_data: NotificationMessageData? = null
    fun getRedirect_message_data(): NotificationMessageData? = redirect_message_data
    fun setRedirect_message_data(value: NotificationMessageData?) { redirect_message_data = value }
    var gradient_color: GradientColor? = null
    var sponsoring_brands: ArrayList<SponsoringBrand>? = null
    var share_text: String? = null

    /**
     * These wrap brand_logo, whose generated accessors are named getBrand_logo and setBrand_logo,
     * so both pairs coexist.
     */
    fun getBrandLogo(): String? {
        return brand_logo
    }

    fun setBrandLogo(brand_logo: String?) {
        this.brand_logo = brand_logo
    }

    /**
     * tnc is Boolean? here but a String in OfferDetails.
     */
    @SerializedName("tnc")
    @Expose
    var tnc: Boolean? = null
}
