/*
 * Request body carrying the customer's device, notification and location details on top of the
 * shared RequestData fields.
 */
package com.galretix.beta.model

class DeviceDetailsRequest : RequestData() {
    
    var customer_id: Number? = null


    var device_type: String? = null

    /**
     * Starts at 1 rather than null.
     */
    var receive_notification_status: Int? = 1

    var messaging_id: Number? = null

    var auth_token: String? = null

    var os_version: String? = null

    var isMobile: Number? = null

    var last_location: Double? = null

    var location_type: String? = null

    var location_user_activity : Number? = null

}
