/*
 * Adds nullable fields for a membership-card request on top of RequestData. All are null until
 * set, and customer_id takes any Number.
 */
package com.galretix.beta.model

class AddMembershipCardRequest : RequestData(){
    var auth_token : String ?= null
    var customer_id: Number?= null
    var loyalty_number : String ?= null
    var entered_mobile_number : String ?= null
    var otp : String ?= null
    var brand_id: String?= null
    var loyalty_number_encrypt : String ?= null
}
