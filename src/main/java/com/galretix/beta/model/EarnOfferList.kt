/*
 * Gson-mapped record for one earn offer, tying an offer_id to its brand and carrying an image,
 * title texts and a nested redirect payload.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EarnOfferList {
    @SerializedName("brand_id")
    @Expose
    var brandId: Int? = null

    @SerializedName("brand_name")
    @Expose
    var brandName: String? = null

    @SerializedName("image")
    @Expose
    var image: String? = null

    /**
     * This is a boxed Int, so an absent or null offer_id stays null instead of becoming 0.
     */
    @SerializedName("offer_id")
    @Expose
    var offerId: Int? = null

    @SerializedName("redirect_message_data")
    @Expose
    var redirectMessageData: NotificationMessageData? = null

    @SerializedName("sub_title")
    @Expose
    var subTitle: String? = null

    @SerializedName("title")
    @Expose
    var title: String? = null
}
