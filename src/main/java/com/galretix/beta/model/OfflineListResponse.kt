/*
 * Holds a brand listing reply read by Gson, together with display flags and the current filter,
 * sort and category state.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OfflineListResponse {

    var point_details: TwidBalanceModel?=null
    @SerializedName("brand_list")
    @Expose
    lateinit var BrandList: List<BrandList_data>
    var last_location_text:String?=null
    var selected_category_id:String?=null
    var sort_by:String?=null
    var category_name:String?=null
    var filter_applied:String?=null
    var filter_pure_veg:String?=null
    var display_view:String?=null
    var filter_offers:String?=null
    /**
     * These defaults survive deserialization when a key is absent, because Gson runs the
     * no-argument constructor first. Both display flags then stay true and filter_display stays
     * false.
     */
    var qr_scanner_display:Boolean=true
    var pay_with_twid_display:Boolean=true

    var filter_display:Boolean=false

    @SerializedName("filters")
    @Expose
    var filters: FilterCuisine? = null

}
