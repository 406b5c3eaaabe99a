/*
 * Holds one promo code entry, mapping the JSON keys description, offer_id, promo_code and title
 * onto nullable fields that stay null when a key is missing.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OverlayPromoCodeList {
    @SerializedName("description")
    @Expose
    var description: String? = null
    @SerializedName("offer_id")
    @Expose
    var offerId: Int? = null

    @SerializedName("promo_code")
    @Expose
    var promoCode: String? = null

    @SerializedName("title")
    @Expose
    var title: String? = null

}
