/*
 * Holds a customer profile: names, email, mobile, city, image, and dob and anniversary each as a
 * raw and a _display string, plus dob_max. Every field is nullable.
 */
package com.galretix.beta.model

class UserDetailsResponse {
    var customer_id: Int? = null
    var customer_name: String? = null
    var firstname: String? = null
    var lastname: String? = null
    var email: String? = null
    var mobile: String? = null
    var dob: String? = null
    var dob_display: String? = null
    var anniversary: String? = null
    var anniversary_display: String? = null
    var dob_max: String? = null
    var profile_image: String? = null
    var city: String? = null
    var entered_city_id: String? = null
}
