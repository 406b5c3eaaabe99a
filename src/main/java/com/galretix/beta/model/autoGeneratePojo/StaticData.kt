/*
 * Gson maps a JSON object into a static payload plus error_code, message and status, and each
 * field stays null when absent.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class StaticData(
    @SerializedName("static")
    val jsonMemberStatic: JsonMemberStatic? = null,
    @SerializedName("error_code")
    val errorCode: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("status")
    val status: Boolean? = null
)
