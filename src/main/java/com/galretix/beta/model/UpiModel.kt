package com.galretix.beta.model

/**
 * offers holds a single object, not a list.
 */
class UpiModel {
    var upi_address: String? = null
    var customer_phone: String? = null
    var customer_email: String? = null
    var brand_logo: String? = null
    var offers: OnlineOfferOffer? = null
}
