/*
 * Gson model for one net-banking bank option with its code, display name, offers and customer
 * contact data.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Netbanking {
    @SerializedName("bank_code")
    @Expose
    @get:JvmName("bankCode") @set:JvmName("bankCode") lateinit var bankCode: String
    fun getBankCode(): String = bankCode
    fun setBankCode(value: String) { bankCode = value }
    @SerializedName("display_name")
    @Expose
    lateinit var displayName: String
    @SerializedName("offers")
    @Expose
    @get:JvmName("offers") @set:JvmName("offers") lateinit var offers: OnlineOfferOffer
    fun getOffers(): OnlineOfferOffer = offers
    fun setOffers(value: OnlineOfferOffer) { offers = value }
    @SerializedName("vendor_customer_id")
    @Expose
    lateinit var vendorCustomerId: String
    var is_clickable:Boolean = false
    @SerializedName("customer_email")
    @Expose
    var customerEmail: String? = null
    @SerializedName("customer_phone")
    @Expose
    var customerPhone: String? = null
    @SerializedName("brand_logo")
    @Expose
    var brandLogo: String? = null
}
