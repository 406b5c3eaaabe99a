package com.galretix.beta.model.locationResponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LocationResponseModel() {

    @SerializedName("city")
    @Expose
    lateinit var city: CityResponseLocation

    @SerializedName("area")
    @Expose
    lateinit var area: AreaResponseLocation
}
