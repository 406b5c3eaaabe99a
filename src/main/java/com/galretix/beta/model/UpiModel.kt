/*
 * Holds a UPI address with customer phone, email, brand logo and an OnlineOfferOffer. Only
 * upi_address and offers are @JvmField with explicit accessors; the rest use generated ones.
 */
package com.galretix.beta.model

class UpiModel {
    @JvmField var upi_address: String? = null
    fun getUpi_address(): String? = upi_address
    fun setUpi_address(value: String?) { upi_address = value }
    var customer_phone: String? = null
    var customer_email: String? = null
    var brand_logo: String? = null
    @JvmField var offers: OnlineOfferOffer? = null
    fun getOffers(): OnlineOfferOffer? = offers
    fun setOffers(value: OnlineOfferOffer?) { offers = value }
}
