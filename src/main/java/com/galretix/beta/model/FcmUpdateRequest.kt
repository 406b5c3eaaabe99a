/*
 * Request body pairing messaging_id with device type, notification status, city, auth token and
 * customer id, on top of RequestData. Each field is a public @JvmField with hand-written bean
 * accessors.
 */
package com.galretix.beta.model

class FcmUpdateRequest : RequestData() {
    
    /**
     * Typed as a String here, while DeviceDetailsRequest types messaging_id as Number.
     */
    @JvmField var messaging_id: String? = null
    fun getMessaging_id(): String? = messaging_id
    fun setMessaging_id(value: String?) { messaging_id = value }

    @JvmField var auth_token: String? = null
    fun getAuth_token(): String? = auth_token
    fun setAuth_token(value: String?) { auth_token = value }

    @JvmField var city: String? = null
    fun getCity(): String? = city
    fun setCity(value: String?) { city = value }

    @JvmField var device_type: String? = null
    fun getDevice_type(): String? = device_type
    fun setDevice_type(value: String?) { device_type = value }

    /**
     * Defaults to 1, so the status stays 1 unless a caller sets it.
     */
    @JvmField var device_notification_status: Int? = 1
    fun getDevice_notification_status(): Int? = device_notification_status
    fun setDevice_notification_status(value: Int?) { device_notification_status = value }

    @JvmField var customer_id: Number? = null
    fun getCustomer_id(): Number? = customer_id
    fun setCustomer_id(value: Number?) { customer_id = value }
}
