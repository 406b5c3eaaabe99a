/*
 * Voucher record for Gson, with each annotated property bound to the JSON key named in its
 * @SerializedName. discount_text_new and isChecked carry no annotations.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VoucherInit {

    @SerializedName("clubbed_with_others")
    @Expose
    var clubbedWithOthers: Int? = null

    @SerializedName("discount")
    @Expose
    var discount: Int? = null

    @SerializedName("discount_text")
    @Expose
    var discount_text: String? = null

    @JvmField var discount_text_new: String? = null
    fun getDiscount_text_new(): String? = discount_text_new
    fun setDiscount_text_new(value: String?) { discount_text_new = value }

    @SerializedName("id")
    @Expose
    @JvmField var id: Int? = null
    fun getId(): Int? = id
    fun setId(value: Int?) { id = value }

    @SerializedName("min_bill_amount")
    @Expose
    var minBillAmount: Int? = null

    /**
     * lateinit: reading this or voucherCode before assignment throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("valid_till")
    @Expose
    lateinit var validTill: String

    @SerializedName("voucher_code")
    @Expose
    lateinit var voucherCode: String

    var isChecked: Boolean = false
}
