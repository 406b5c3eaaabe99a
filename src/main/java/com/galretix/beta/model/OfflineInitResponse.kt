/*
 * Holds an offline payment init reply as read by Gson, covering offers, bill limits and brand
 * details, with @SerializedName mapping snake_case keys onto camelCase fields.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class OfflineInitResponse {

    @SerializedName("offer_details")
    @Expose
    lateinit var offerDetails: ArrayList<PayOfflineOffer>
    var min_bill_amount:Double?=null
    var min_bill_amount_text:String?=null
    var bill_amount_editable:Boolean?=null
    @SerializedName("brand_id")
    @Expose
    var brandId: Int? = null

    @SerializedName("brand_name")
    @Expose
    lateinit var brandName: String

    @SerializedName("brand_logo")
    @Expose
    lateinit var brandLogo: String

    @SerializedName("currency_symbol")
    @Expose
    lateinit var currencySymbol: String

    @SerializedName("total_point")
    @Expose
    var totalPoint: Int? = null
    var address_display:String?=null
    var brand_name_display_text:String?=null

    @SerializedName("brand_point")
    @Expose
    var brandPoint: Int? = null
}
