/*
 * Location-update payload that adds credentials, a location type, user activity and city to the
 * inherited RequestData fields, including latitude and longitude.
 */
package com.galretix.beta.model

class SetCustomerLocationRequest : RequestData() {
    var customer_id: Number? = null
    var auth_token: String? = null
    var location_type: String? = null
    var location_user_activity: String? = null
    var city: String? = null
}
