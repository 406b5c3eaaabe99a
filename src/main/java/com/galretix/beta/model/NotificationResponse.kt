/*
 * Holds one notification entry as listed in Notification.data, including the optional message_data
 * and redirect_message_data payloads.
 */
package com.galretix.beta.model

class NotificationResponse {
    var title: String? = null
    var description: String? = null
    var customer_id: String? = null
    var image: String? = null
    var added_on: String? = null
    var time_display: String? = null
    var message_type: String? = null
    var redirect_url: String? = null
    var redirect_screen_id: Int?
    var brand_logo: String? = null
    var message_data: NotificationMessageData? = null
    var id: Int?

    var unread: Boolean? = null

    var redirect_message_data:NotificationMessageData? =null

    /**
     * Sets id and redirect_screen_id to 0 because they have no initializer; Gson uses this no-arg
     * constructor, so JSON values then overwrite the zeros.
     */
    init {
        id = 0
        redirect_screen_id = 0
    }
}
