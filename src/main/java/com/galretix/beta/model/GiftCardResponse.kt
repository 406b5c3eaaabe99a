/*
 * Gson-mapped details for one gift card: pricing (points, amount to pay, discount), quantity
 * limits, display and button texts, gradient colors and allowed denominations. Numeric fields are
 * either nullable or default to zero. The text fields, gradientColor and denominations are
 * lateinit and throw when read if the JSON lacked them. lowBalanceToolTip wraps
 * low_balance_tooltip so that readers get a non-null string.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GiftCardResponse {
    @SerializedName("gift_card_id")
    @Expose
    var giftCardId: Int? = null
    @SerializedName("quantity")
    @Expose
    var quantity: Int? = null
    @SerializedName("twid_amount")
    @Expose
    var twidAmount: Double? = 0.0
    @SerializedName("amount_to_pay")
    @Expose
    var amountToPay: Double? = null
    @SerializedName("discounted_amount")
    @Expose
    var discountedAmount: Double? = null
    @SerializedName("twid_points")
    @Expose
    var twidPoints: Int? = null
    @SerializedName("total_amount")
    @Expose
    var totalAmount: Int? = null
    @SerializedName("description")
    @Expose
    lateinit var description: String
    @SerializedName("how_to_redeem")
    @Expose
    lateinit var howToRedeem: String
    @SerializedName("terms_mobile")
    @Expose
    lateinit var termsMobile: String
    @SerializedName("discount_text")
    @Expose
    lateinit var discountText: String
    /**
     * With the 0 defaults, an omitted min or max quantity reads as 0, never null.
     */
    @SerializedName("min_quantity")
    @Expose
    var minQuantity: Int=0
    @SerializedName("max_quantity")
    @Expose
    var maxQuantity: Int=0
    @SerializedName("card_discount_type")
    @Expose
    var cardDiscountType: String? = null
    @SerializedName("card_discount_amount")
    @Expose
    var cardDiscountAmount: Int? = null
    @SerializedName("card_min_discount_threshold")
    @Expose
    var cardMinDiscountThreshold: Int = 0
    @SerializedName("gift_name")
    @Expose
    lateinit var giftName: String
    @SerializedName("gradient_color")
    @Expose
    lateinit var gradientColor: GradientColor
    var tooltip_info: String? = null
    var button_prefix: String? = null
    var button_prefix_with_pg: String? = null
    var button_suffix_with_pg: String? = null
    var button_suffix: String? = null
    /**
     * Has no backing field, so Gson never fills it; it reads and writes low_balance_tooltip, and a
     * null tooltip reads as "".
     */
    var lowBalanceToolTip: String
        get() = low_balance_tooltip ?: ""
        set(lowBalanceToolTip) {
            low_balance_tooltip = lowBalanceToolTip
        }
    @SerializedName("denominations")
    @Expose
    lateinit var denominations: List<Int>
    @SerializedName("low_balance_tooltip")
    @Expose
    var low_balance_tooltip: String? = null

}
