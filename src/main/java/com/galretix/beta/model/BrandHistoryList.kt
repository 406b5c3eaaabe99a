/*
 * One brand history row mapped from JSON, held mostly as required strings, with nullable ids and
 * two unannotated extras that default to null.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BrandHistoryList {
    @Expose
    @SerializedName("id")
    var id:Int?=null

    /**
     * Each lateinit string here throws UninitializedPropertyAccessException if read when its JSON
     * key was absent, while id and brandId just stay null.
     */
    @Expose
    @SerializedName("date")
    lateinit var date:String

    @Expose
    @SerializedName("brand_logo")
    lateinit var brandLogo:String

    @Expose
    @SerializedName("brand_id")
    var brandId:Int?=null

    @Expose
    @SerializedName("name")
    lateinit var name:String

    @Expose
    @SerializedName("points")
    lateinit var points:String

    var points_display: String? = null

    @Expose
    @SerializedName("amount")
    lateinit var amount:String

    @Expose
    @SerializedName("value_type")
    lateinit var valueType:String

    @Expose
    @SerializedName("additional_value")
    lateinit var additionalValue:String

    var invoice_url: String? = null
}
