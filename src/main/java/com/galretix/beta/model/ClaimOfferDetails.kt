/*
 * Gson model of a claimable brand offer; isChecked has no JSON annotation and holds selection
 * state.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ClaimOfferDetails {
    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("brand_id")
    @Expose
    var brandId: Int? = null

    /**
     * offerCode and clubbedWithOthers are Any, so Gson stores whatever JSON type arrives; for
     * example a number becomes a Double and text a String.
     */
    @SerializedName("offer_code")
    @Expose
    lateinit var offerCode: Any

    /**
     * Lateinit: reading a string field the JSON left out throws, because Gson leaves it unset.
     */
    @SerializedName("title")
    @Expose
    lateinit var title: String

    @SerializedName("brand_logo")
    @Expose
    lateinit var brandLogo: String

    @SerializedName("sub_title")
    @Expose
    lateinit var subTitle: String

    @SerializedName("brand_name")
    @Expose
    lateinit var brandName: String

    @SerializedName("offer")
    @Expose
    lateinit var offer: String

    @SerializedName("discount_method")
    @Expose
    lateinit var discountMethod: String

    @SerializedName("clubbed_with_others")
    @Expose
    lateinit var clubbedWithOthers: Any

    var isChecked : Boolean = false

    @SerializedName("tnc")
    @Expose
    var tnc: Boolean? = null


}
