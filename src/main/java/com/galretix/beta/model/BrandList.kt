package com.galretix.beta.model

class BrandList {
    var brand_id:Int?=null
    var brand_logo:String?=null
    var brand_name:String?=null
    var membership_id:Int?=null
    /**
     * Reads false, not null, when the response omits it.
     */
    var subscribe_flag:Boolean=false
    var redirect_message_data: NotificationMessageData? = null
}
