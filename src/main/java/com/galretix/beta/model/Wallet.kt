/*
 * Gson-mapped wallet record, with each property bound to its JSON key by @SerializedName. Each
 * lateinit string throws UninitializedPropertyAccessException if read before it is set.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Wallet{

    @SerializedName("brand_logo")
    @Expose
    lateinit var brandLogo: String

    @SerializedName("customer_email")
    @Expose
    lateinit var customerEmail: String

    @SerializedName("customer_phone")
    @Expose
    lateinit var customerPhone: String

    @SerializedName("display_name")
    @Expose
    @get:JvmName("displayName") @set:JvmName("displayName") lateinit var displayName: String
    fun getDisplayName(): String = displayName
    fun setDisplayName(value: String) { displayName = value }

    @SerializedName("wallet_code")
    @Expose
    lateinit var walletCode: String

    @SerializedName("offers")
    @Expose
    @JvmField var offers: OnlineOfferOffer? = null
    fun getOffers(): OnlineOfferOffer? = offers
    fun setOffers(value: OnlineOfferOffer?) { offers = value }

}
