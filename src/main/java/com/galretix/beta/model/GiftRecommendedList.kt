/*
 * Gson-mapped recommended gift card: name, image, gradient colors, discount type and amount,
 * discount text, id and expiry. The JSON discount_amount_display value is private and can be
 * reached only through getDiscountedAmountText and setDiscountedAmountTex.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GiftRecommendedList {


    @SerializedName("name")
    @Expose
    lateinit var name: String
    @SerializedName("small_image")
    @Expose
    lateinit var smallImage: String
    @SerializedName("gradient_color")
    @Expose
    lateinit var gradientColor: GradientColor
    @SerializedName("discount_type")
    @Expose
    lateinit var discountType: String
    @SerializedName("discount_amount")
    @Expose
    var discountAmount: String? = null

    var display_amount_text:String?=null

    fun getDiscountedAmountText(): String? {
        return discount_amount_display
    }

    /**
     * Writes the private discount_amount_display; the parameter only shadows the
     * display_amount_text property and does not change it.
     */
    fun setDiscountedAmountTex(display_amount_text: String?) {
        this.discount_amount_display = display_amount_text
    }

    @SerializedName("discount_amount_display")
    @Expose
    private var discount_amount_display: String? = null

    @SerializedName("discount_text")
    @Expose
    lateinit var discountText: String
    @SerializedName("gift_card_id")
    @Expose
    var id: Int? = null
    @SerializedName("expires_on")
    @Expose
    lateinit var expiresOn: String


}
