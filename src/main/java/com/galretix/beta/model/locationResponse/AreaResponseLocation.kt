/*
 * Gson maps JSON keys onto this area record of a location response. The city id, id and distance
 * can be null, but the area name is required.
 */
package com.galretix.beta.model.locationResponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AreaResponseLocation() {

    @SerializedName("city_id")
    @Expose
    var cityId: Int? = null

    @SerializedName("area_name")
    @Expose
    lateinit var areaName: String

    @SerializedName("id")
    @Expose
    @JvmField var id: Int? = null
    fun getId(): Int? = id
    fun setId(value: Int?) { id = value }

    @SerializedName("distance")
    @Expose
    var distance: Double? = null
}
