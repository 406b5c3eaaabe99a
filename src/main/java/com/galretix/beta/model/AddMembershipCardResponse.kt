/*
 * Holds nullable text fields and an optional NotificationMessageData, all null by default.
 */
package com.galretix.beta.model

class AddMembershipCardResponse {
    var brand_type : String ?= null
    var message : String ?= null
    var next_screen : String ?= null
    var title : String ?= null
    var redirect_message_data: NotificationMessageData? = null
}
