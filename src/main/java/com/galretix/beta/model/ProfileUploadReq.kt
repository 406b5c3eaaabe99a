/*
 * Upload request that pairs the customer id and auth token with an image.
 */
package com.galretix.beta.model

class ProfileUploadReq : RequestData() {

    @JvmField var auth_token: String? = null
    fun getAuth_token(): String? = auth_token
    fun setAuth_token(value: String?) { auth_token = value }
    @JvmField var customer_id: Number? = null
    fun getCustomer_id(): Number? = customer_id
    fun setCustomer_id(value: Number?) { customer_id = value }
    /**
     * The image travels as a String, so any binary content must be text-encoded before it is set.
     */
    @JvmField var image: String? = null
    fun getImage(): String? = image
    fun setImage(value: String?) { image = value }
}
