/*
 * Splits the offer_list payload into exclusive, sponsored and full lists, each a lateinit
 * List<OfferListData> that throws if read while its key was absent.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OfferList {

    @SerializedName("exclusive_offer")
    @Expose
    lateinit var exclusiveOffer: List<OfferListData>

    @SerializedName("sponsor_offer")
    @Expose
    lateinit var sponsorOffer: List<OfferListData>

    @SerializedName("all_offer")
    @Expose
    lateinit var allOffer: List<OfferListData>
}
