/*
 * Promo code data: overlay list, top bar text, overlay header and redirect message data, all
 * nullable.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PromoList {

    @Expose
    @SerializedName("promo_code_overlay_list")
    var overlayPromoCodeList: List<OverlayPromoCodeList>? = null

    @Expose
    @SerializedName("top_bar_promo_code_text")
    var topBarPromoCodeText: String? = null

    @Expose
    @SerializedName("promo_code_overlay_header")
    var promoCodeOverlayHeader: PromoCodeOverlayHeader? = null

    /**
     * Unannotated, so it is keyed by its own name when Gson reads non-exposed fields.
     */
    var redirect_message_data: NotificationMessageData? = null

}
