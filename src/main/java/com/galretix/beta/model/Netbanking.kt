package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Netbanking {
    @SerializedName("bank_code")
    @Expose
    lateinit var bankCode: String
    @SerializedName("display_name")
    @Expose
    lateinit var displayName: String
    @SerializedName("offers")
    @Expose
    lateinit var offers: OnlineOfferOffer
    @SerializedName("vendor_customer_id")
    @Expose
    lateinit var vendorCustomerId: String
    /**
     * A non-null Boolean becomes a primitive field. Gson never writes null into it, so an absent
     * or null value stays false.
     */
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
