/*
 * Gson reads "valid_till" and "voucher_code" as Row values, and either may be null.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class VoucherList(
    @SerializedName("valid_till")
    val validTill: Row? = null,
    @SerializedName("voucher_code")
    val voucherCode: Row? = null
)
