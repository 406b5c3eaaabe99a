package com.galretix.beta.model

/**
 * All fields start null; nothing here enforces that any is set before sending.
 */
class LocationUpdateRequest: RequestData(){

    var customer_id: Number? = null
    var city: String? = null
    var device_type: String? = null
    var location_type: String? = null
    var location_user_activity: String? = null
    var auth_token: String? = null

}
