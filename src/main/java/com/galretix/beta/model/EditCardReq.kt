/*
 * Request body for editing card holder details: contact, name parts, dates, city and membership,
 * plus auth token and customer id on top of RequestData.
 */
package com.galretix.beta.model

class EditCardReq : RequestData() {
    
    var mobile: String? = null

    var anniversary: String? = null

    var city: String? = null

    var name: String? = null

    var membership_id: Number? = null

    var lastname: String? = null

    var firstname: String? = null

    var auth_token: String? = null

    var customer_id: Number? = null

    var dob: String? = null

    var brand_id: Number? = null

    var email: String? = null

    var selected_city: String? = null
}
