package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ViewOfferData {
    @SerializedName("brand_id")
    @Expose
    var brandId: Int? = null

    @SerializedName("offer_id")
    @Expose
    var offerId: Int? = null

    var redirect_screen_id: String? = null
    var  redirect_message_data : NotificationMessageData? = null
    var  push_message_identifier : String? = null
    var  redirect_screen_url : String? = null

    var  title : String? = null
}
