package com.galretix.beta.model

/**
 * Every field is nullable, and any key the response leaves out stays null.
 */
class OnlinepaymentStatusResponse {
    var redirect_screen_id:Int?=null
    var redirect_message_data: NotificationMessageData?=null
    var online_precheckout_id: String?=null

}
