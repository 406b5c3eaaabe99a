/*
 * Holds an online payment status reply: a screen id to redirect to, the message data for that
 * redirect and the precheckout id.
 */
package com.galretix.beta.model

class OnlinepaymentStatusResponse {
    var redirect_screen_id:Int?=null
    @JvmField var redirect_message_data: NotificationMessageData?=null
    fun getRedirect_message_data(): NotificationMessageData? = redirect_message_data
    fun setRedirect_message_data(value: NotificationMessageData?) { redirect_message_data = value }
    @JvmField var online_precheckout_id: String?=null
    fun getOnline_precheckout_id(): String? = online_precheckout_id
    fun setOnline_precheckout_id(value: String?) { online_precheckout_id = value }

}
