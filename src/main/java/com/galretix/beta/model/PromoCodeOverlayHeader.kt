/*
 * Header for the promo code overlay: promo text, brand name, brand logo and cashback text.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PromoCodeOverlayHeader {

    @Expose
    @SerializedName("promo_code_text")
    var promoCodeText: String? = null

    @Expose
    @SerializedName("brand_name")
    var brandName: String? = null

    @Expose
    @SerializedName("brand_logo")
    var brandLogo: String? = null

    var cashback_text: String? = null

}
