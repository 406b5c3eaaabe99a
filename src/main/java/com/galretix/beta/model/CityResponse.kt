/*
 * Gson model of a city with its name, id and state, plus latitude and longitude as nullable
 * doubles that stay null when the JSON omits them.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CityResponse {
    @SerializedName("city_name")
    @Expose
    var cityName: String? = null
    @SerializedName("city_id")
    @Expose
    var cityId: Int? = null
    @SerializedName("city_state")
    @Expose
    var cityState: String? = null
    @SerializedName("latitude")
    @Expose
    var latitude: Double? = null
    @SerializedName("longitude")
    @Expose
    var longitude: Double? = null
}
