/*
 * Gson builds this from a voucher object and reads each key into its own nested type, with
 * "max_discount", "details" and "title" all reusing Row. Every field defaults to null, so each
 * omitted section must be null-checked before use.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class VoucherDetails(
    @SerializedName("min_bill_amount")
    val minBillAmount: MinBillAmount? = null,
    @SerializedName("terms")
    val terms: Terms? = null,
    @SerializedName("max_discount")
    val maxDiscount: Row? = null,
    @SerializedName("voucher_code")
    val voucherCode: VoucherCode? = null,
    @SerializedName("validity")
    val validity: Validity? = null,
    @SerializedName("details")
    val details: Row? = null,
    @SerializedName("title")
    val title: Row? = null
)
