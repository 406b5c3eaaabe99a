/*
 * Gson maps each snake_case JSON key to its camelCase property. @Expose only matters when Gson is
 * built to exclude fields that lack the annotation.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AllBrand {
    @SerializedName("brand_id")
    @Expose
    var brandId: Int? = null
    /**
     * Gson sets lateinit fields by reflection. If a JSON key is missing, the field stays unset and
     * reading it throws UninitializedPropertyAccessException.
     */
    @SerializedName("brand_name")
    @Expose
    lateinit var brandName: String
    @SerializedName("brand_logo")
    @Expose
    lateinit var brandLogo: String
    @SerializedName("distance")
    @Expose
    var distance: Double? = null
    @SerializedName("distance_text")
    @Expose
    lateinit var distanceText: String
    @SerializedName("address")
    @Expose
    lateinit var address: String
    @SerializedName("store_id")
    @Expose
    var storeId: Int? = null

    @SerializedName("offers")
    @Expose
    var offers: Int? = null

    @SerializedName("vouchers")
    @Expose
    var vouchers: Int? = null
}
