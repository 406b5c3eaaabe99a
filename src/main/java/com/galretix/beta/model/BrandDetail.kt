/*
 * Gson-mapped brand record with a nullable numeric id and five required strings, each bound to a
 * snake_case JSON key.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BrandDetail {
    @Expose
    @SerializedName("brand_id")
    var brandId:Int?=null

    /**
     * Each lateinit string here throws UninitializedPropertyAccessException if read before
     * assignment, for example when the JSON had no such key; brandId simply stays null.
     */
    @Expose
    @SerializedName("brand_name")
    lateinit var brandName:String

    @Expose
    @SerializedName("brand_logo")
    lateinit var brandLogo:String

    @Expose
    @SerializedName("brand_details")
    lateinit var brandDetails:String

    @Expose
    @SerializedName("brand_terms")
    lateinit var brandTerms:String

    @Expose
    @SerializedName("brand_cities")
    lateinit var brandCities:String
}
