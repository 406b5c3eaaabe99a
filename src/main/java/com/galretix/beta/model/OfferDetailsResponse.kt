/*
 * Wraps the offer_details key as a list of OfferListData entries rather than OfferDetails.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OfferDetailsResponse {

    @SerializedName("offer_details")
    @Expose
    lateinit  var offerDetails: List<OfferListData>
}
