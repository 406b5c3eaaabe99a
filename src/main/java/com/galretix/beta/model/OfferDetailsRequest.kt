/*
 * Adds customer, offer, brand, city and token fields to RequestData.
 */
package com.galretix.beta.model

class OfferDetailsRequest
    : RequestData()
{
    var customer_id : Number? = null
    var offer_id : Number? = null
    var city: String? = null
    var auth_token: String? = null
    var brand_id : Number? = null
}
