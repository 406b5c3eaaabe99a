/*
 * Gson model for one card's details: PIN, number, amount, expiry, terms, images, colors and share
 * text. Most fields are lateinit, so each of those keys must be in the JSON before the field is
 * read.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MyAdditionalCardDetailsRespo {
    @SerializedName("PIN")
    @Expose
    lateinit var PIN: String
    @SerializedName("description")
    @Expose
    lateinit var description: String
    @SerializedName("terms_mobile")
    @Expose
    lateinit var termsMobile: String
    @SerializedName("share_text")
    @Expose
    var share_text: String? = null
    @SerializedName("gift_card_id")
    @Expose
    var giftCardId: Int? = null
    @SerializedName("amount")
    @Expose
    lateinit var amount: String
    @SerializedName("cardnumber")
    @Expose
    lateinit var cardnumber: String
    @SerializedName("gradient_color")
    @Expose
    lateinit var gradientColor: GradientColor
    @SerializedName("small_image")
    @Expose
    lateinit var smallImage: String
    @SerializedName("name")
    @Expose
    lateinit var name: String
    /**
     * how_to_redeem has no annotations and is nullable, so it stays null when absent, unlike the
     * lateinit fields around it.
     */
    var how_to_redeem: String? = null
    @SerializedName("expires_on")
    @Expose
    lateinit var expiresOn: String
}
