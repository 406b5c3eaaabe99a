/*
 * Brand listing entry mapped from JSON; its offers text lives in a private field that Kotlin
 * callers reach only through the public offers property.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BrandList_data {

    /**
     * Gson fills this private field by reflection from offers_text, and the offers getter and
     * setter below read and write that same storage.
     */
    @Expose
    @SerializedName("offers_text")
    private var offers_text:String?=null

    @Expose
    @SerializedName("brand_id")
    var brandId:Int?=null

    @Expose
    @SerializedName("brand_name")
    lateinit var brandName:String

    @Expose
    @SerializedName("brand_logo")
    lateinit var brandLogo:String

    var offers: String?
        get() = offers_text
        set(value) {
            this.offers_text = value
        }
    var address:String?=null
    var cuisine:String?=null
    var rating:Double?=null
    @Expose
    @SerializedName("store_id")
    var storeId:Int?=null
    var redirect_message_data: NotificationMessageData? = null
}
