package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NotificationMessage {
    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("type")
    @Expose
    var type: String? = null

    @SerializedName("title")
    @Expose
    var title: String? = null

    // Filled by Gson only
    @SerializedName("description")
    @Expose
    var description: String? = null
        private set

    // Filled by Gson only, not exposed
    @SerializedName("image")
    @Expose
    private var image: String? = null

    @SerializedName("message_data")
    @Expose
    var messageData: NotificationMessageData? = null

    @SerializedName("screen_id")
    @Expose
    var screenId: String? = null

    /**
     * Reading pageUrl before a value is parsed or assigned throws, unlike the nullable siblings.
     */
    @SerializedName("page_url")
    @Expose
    lateinit var pageUrl: String

    @SerializedName("screen_url")
    @Expose
    var screenUrl: String? = null

    @SerializedName("image_url")
    @Expose
    var imageUrl: String? = null

    var max_sms_sent_per_attempt: Int? = null

    var origin: String? = null

    var push_message_identifier: String? = null

}
