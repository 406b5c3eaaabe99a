/*
 * Describes an offer target. Gson reads brand and offer ids from brand_id and offer_id. The class
 * also holds a redirect screen id and URL, a redirect NotificationMessageData, a push message
 * identifier and a title.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ViewOfferData {
    @SerializedName("brand_id")
    @Expose
    @JvmField var brandId: Int? = null
    fun getBrandId(): Int? = brandId
    fun setBrandId(value: Int?) { brandId = value }

    @SerializedName("offer_id")
    @Expose
    @JvmField var offerId: Int? = null
    fun getOfferId(): Int? = offerId
    fun setOfferId(value: Int?) { offerId = value }

    @JvmField var redirect_screen_id: String? = null
    fun getRedirect_screen_id(): String? = redirect_screen_id
    fun setRedirect_screen_id(value: String?) { redirect_screen_id = value }
    /**
     * Unlike its neighbours, this property has generated accessors: getRedirect_message_data and
     * setRedirect_message_data.
     */
    var  redirect_message_data : NotificationMessageData? = null
    @JvmField var  push_message_identifier : String? = null
    fun getPush_message_identifier(): String? = push_message_identifier
    fun setPush_message_identifier(value: String?) { push_message_identifier = value }
    @JvmField var  redirect_screen_url : String? = null
    fun getRedirect_screen_url(): String? = redirect_screen_url
    fun setRedirect_screen_url(value: String?) { redirect_screen_url = value }

    @JvmField var  title : String? = null
    fun getTitle(): String? = title
    fun setTitle(value: String?) { title = value }
}
