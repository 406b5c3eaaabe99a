/*
 * Gson root of a location response that pairs one city with one area. Both are lateinit and throw
 * if read before being set.
 */
package com.galretix.beta.model.locationResponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LocationResponseModel() {

    @SerializedName("city")
    @Expose
    lateinit var city: CityResponseLocation

    @SerializedName("area")
    @Expose
    @get:JvmName("area") @set:JvmName("area") lateinit var area: AreaResponseLocation
    fun getArea(): AreaResponseLocation = area
    fun setArea(value: AreaResponseLocation) { area = value }
}
