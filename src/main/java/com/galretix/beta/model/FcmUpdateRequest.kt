package com.galretix.beta.model

/**
 * messaging_id is a String here, unlike the Number in DeviceDetailsRequest.
 */
class FcmUpdateRequest : RequestData() {
    
    var messaging_id: String? = null

    var auth_token: String? = null

    var city: String? = null

    var device_type: String? = null

    var device_notification_status: Int? = 1

    var customer_id: Number? = null
}
