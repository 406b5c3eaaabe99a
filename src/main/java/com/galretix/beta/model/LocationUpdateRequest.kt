/*
 * Location update request extending RequestData, exposing each property both as a public Java
 * field and through get/set methods.
 */
package com.galretix.beta.model

class LocationUpdateRequest: RequestData(){

    @JvmField var customer_id: Number? = null
    fun getCustomer_id(): Number? = customer_id
    fun setCustomer_id(value: Number?) { customer_id = value }
    @JvmField var city: String? = null
    fun getCity(): String? = city
    fun setCity(value: String?) { city = value }
    @JvmField var device_type: String? = null
    fun getDevice_type(): String? = device_type
    fun setDevice_type(value: String?) { device_type = value }
    @JvmField var location_type: String? = null
    fun getLocation_type(): String? = location_type
    fun setLocation_type(value: String?) { location_type = value }
    @JvmField var location_user_activity: String? = null
    fun getLocation_user_activity(): String? = location_user_activity
    fun setLocation_user_activity(value: String?) { location_user_activity = value }
    @JvmField var auth_token: String? = null
    fun getAuth_token(): String? = auth_token
    fun setAuth_token(value: String?) { auth_token = value }

}
