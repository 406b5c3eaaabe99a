/*
 * Profile-save payload that adds session credentials and profile fields, all nullable, to the
 * inherited RequestData fields.
 */
package com.galretix.beta.model

class SaveProfileRequest : RequestData() {
    var customer_id: Number? = null
    var auth_token: String? = null
    var name: String? = null
    var firstname: String? = null
    var lastname: String? = null
    var city: String? = null
    var entered_city_id: String? = null
    var email: String? = null
    /**
     * dob is a plain string, and no date format is enforced here.
     */
    var dob: String? = null
    var profile_image: String? = null

}
