/*
 * Mutable holder for one offer's display and redemption details; every property is nullable and
 * starts null, so a missing value stays null rather than causing a failure.
 */
package com.galretix.beta.model

class PayOfflineOffer {
    var id : String? = null
    var brand_id : Int? = null
    var offer_id : Int? = null
    var brand_logo : String? = null
    var brand_name : String? = null
    var title : String? = null
    var sub_title : String? = null
    var offer: String? = null
    var gradient_color: GradientColor? = null
    var description: String? = null
    var how_to_redeem: String? = null
    var tnc: String? = null
    var expiry_date_text : String? = null
    var min_bill_amount_text : String? = null
    var offer_code : String? = null

}
