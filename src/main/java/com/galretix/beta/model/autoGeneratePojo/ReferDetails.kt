/*
 * Title and subtitle strings read from snake_case JSON keys, null when absent.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class ReferDetails(
    @SerializedName("sub_title") val subTitle: String? = null,
    @SerializedName("title") val title: String? = null
)
