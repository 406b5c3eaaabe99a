/*
 * Gson-mapped gift card brand with discount, name, image and gradient colour. All the lateinit
 * fields must be present in the JSON, because reading one that Gson never set throws
 * UninitializedPropertyAccessException.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ExternalVoucherBrandList {
    @SerializedName("discount_amount")
    @Expose
    lateinit var discountAmount: Any

    @SerializedName("discount_text")
    @Expose
    lateinit var discountText: String

    @SerializedName("discount_type")
    @Expose
    lateinit var discountType: String

    @SerializedName("gift_card_id")
    @Expose
    private var gift_card_id: Int? = null
    /**
     * Public view of the private gift_card_id, which alone carries the JSON key.
     */
    var id: Int?
        get() = gift_card_id
        set(value) {
            gift_card_id = value
        }

    @SerializedName("gradient_color")
    @Expose
    lateinit var gradientColor: GradientColor

    @SerializedName("name")
    @Expose
    lateinit var name: String

    @SerializedName("small_image")
    @Expose
    lateinit var smallImage: String

    var display_amount_text: String? = null

}
