/*
 * Describes an in-app popup: its text, images, cashback timing, HTML content and redirect target,
 * mostly as nullable strings. Two fields are lateinit and one has a default, so those three behave
 * differently from the rest when unset.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class InAppPopup {
    var cashback_time_remaining_text: String? = null
    var cashback_time_remaining_seconds: String? = null
    var cashback_currency_image: String? = null
    var cashback_unlocks_at_text: String? = null
    var cashback_text: String? = null
    var sponsoring_brand_logo: String? = null
    var brand_logo: String? = null

    /**
     * Reading a lateinit property before it is assigned throws
     * UninitializedPropertyAccessException, unlike the nullable fields around it.
     */
    @Expose
    @SerializedName("message_data")
    lateinit var messageData: NotificationMessageData

    @Expose
    @SerializedName("button_title")
    lateinit var buttonTitle: String
    var secondary_button_title: String? = null
    var image: String? = null
    var title: String? = null
    var html_content: String? = null
    var html_url: String? = null
    var popup_type: String? = null
    var popup_style: String? = null
    var terms_url: String? = null
    var description: String? = null
    var top_heading: String? = null
    var redirect_url: String? = null
    var redirect_screen_id: String? = null

    @Expose
    @SerializedName("can_be_cancelled")
    var canBeCancelled: Boolean = false

}
