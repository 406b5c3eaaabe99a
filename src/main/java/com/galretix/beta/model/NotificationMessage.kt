/*
 * Holds a notification message as read by Gson, with a nested NotificationMessageData; several
 * fields pair @JvmField with hand-written accessors so Java code sees getX/setX methods.
 */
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
    @JvmField var title: String? = null
    fun getTitle(): String? = title
    fun setTitle(value: String?) { title = value }

    // Filled by Gson only
    @SerializedName("description")
    @Expose
    var description: String? = null
        /**
         * The private setter lets Kotlin callers only read description; Gson writes the field
         * directly by reflection.
         */
        private set

    // Filled by Gson only, not exposed
    @SerializedName("image")
    @Expose
    private var image: String? = null

    @SerializedName("message_data")
    @Expose
    @JvmField var messageData: NotificationMessageData? = null
    fun getMessageData(): NotificationMessageData? = messageData
    fun setMessageData(value: NotificationMessageData?) { messageData = value }

    @SerializedName("screen_id")
    @Expose
    @JvmField var screenId: String? = null
    fun getScreenId(): String? = screenId
    fun setScreenId(value: String?) { screenId = value }

    /**
     * Reading pageUrl before Gson has set it throws UninitializedPropertyAccessException.
     */
    @SerializedName("page_url")
    @Expose
    lateinit var pageUrl: String

    @SerializedName("screen_url")
    @Expose
    @JvmField var screenUrl: String? = null
    fun getScreenUrl(): String? = screenUrl
    fun setScreenUrl(value: String?) { screenUrl = value }

    @SerializedName("image_url")
    @Expose
    var imageUrl: String? = null

    var max_sms_sent_per_attempt: Int? = null

    var origin: String? = null

    @JvmField var push_message_identifier: String? = null
    fun getPush_message_identifier(): String? = push_message_identifier
    fun setPush_message_identifier(value: String?) { push_message_identifier = value }

}
