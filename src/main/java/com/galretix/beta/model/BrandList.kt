/*
 * Mutable brand list entry holding an id, a subscription flag and optional redirect data, which
 * default to null or false.
 */
package com.galretix.beta.model

class BrandList {
    @JvmField var brand_id:Int?=null
    fun getBrand_id(): Int? = brand_id
    fun setBrand_id(value: Int?) { brand_id = value }
    var brand_logo:String?=null
    var brand_name:String?=null
    var membership_id:Int?=null
    var subscribe_flag:Boolean=false
    var redirect_message_data: NotificationMessageData? = null
}
