/*
 * Customer id and profile image string, with the image exposed as both a field and accessors.
 */
package com.galretix.beta.model

class ProfilePicResponse {

    var customer_id: Int? = null
    @JvmField var profile_image: String? = null
    fun getProfile_image(): String? = profile_image
    fun setProfile_image(value: String?) { profile_image = value }
}
