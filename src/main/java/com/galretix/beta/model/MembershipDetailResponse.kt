/*
 * Top-level Gson model for a membership detail response that joins point expiry, brand, customer,
 * offer and card feature data into one object.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MembershipDetailResponse {

    /**
     * Every keyed field here is lateinit, so a response missing one of these keys leaves that
     * field unset, and reading it throws.
     */
    @SerializedName("point_expire")
    @Expose
    lateinit var pointExpire: PointExpireModel
    @SerializedName("brand_Details")
    @Expose
    lateinit var brandDetails: MembershipDetailsBrand
    @SerializedName("customer_details")
    @Expose
    lateinit var customerDetails: MembershipCustomerDetails
    @SerializedName("offer_data")
    @Expose
    lateinit var offerData: ArrayList<MembershipDetailOffer>
    @SerializedName("card_features_arr")
    @Expose
    lateinit var cardFeaturesArr: List<CardFeaturesArr>
    var card_features: String? = null
}
