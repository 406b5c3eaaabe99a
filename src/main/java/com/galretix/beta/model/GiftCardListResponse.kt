package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Absent JSON keys leave lateinit fields unset; reading one then throws
 * UninitializedPropertyAccessException.
 */
class GiftCardListResponse {
    @SerializedName("name")
    @Expose
    lateinit var name: String
    @SerializedName("small_image")
    @Expose
    lateinit var smallImage: String
    @SerializedName("gradient_color")
    @Expose
    lateinit var gradientColor: GradientColor
    @SerializedName("cardnumber")
    @Expose
    lateinit var cardnumber: String
    /**
     * The JSON key is upper-case "PIN", and Gson matches keys case-sensitively.
     */
    @SerializedName("PIN")
    @Expose
    lateinit var pIN: String
    @SerializedName("amount")
    @Expose
    lateinit var amount: String
    @SerializedName("expires_on")
    @Expose
    lateinit var expiresOn: String
    /**
     * Only the two ids are nullable; absent ones stay null.
     */
    @SerializedName("gift_card_id")
    @Expose
    var giftCardId: Int? = null
    @SerializedName("transaction_id")
    @Expose
    var transactionId: String? = null
}
