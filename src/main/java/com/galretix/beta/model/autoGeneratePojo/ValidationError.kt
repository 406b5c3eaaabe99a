/*
 * Gson fills these fields from the "otp" and "mobile_number" keys, and a missing key leaves its
 * field null.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class ValidationError(
    @SerializedName("otp")
    val otp: String? = null,
    @SerializedName("mobile_number")
    val mobileNumber: String? = null
)
