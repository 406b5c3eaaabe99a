package com.galretix.beta.model.locationResponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CityResponseLocation() {

    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("distance")
    @Expose
    var distance: Double? = null

    @SerializedName("city_name")
    @Expose
    lateinit var cityName: String
}
