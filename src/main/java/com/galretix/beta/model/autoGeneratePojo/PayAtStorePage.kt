/*
 * Pairs subscribe and unsubscribe content for a pay-at-store page; either may be null.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class PayAtStorePage(
    @SerializedName("subscribe") val subscribe: Subscribe?=null,
    @SerializedName("unsubscribe") val unsubscribe: Unsubscribe?=null
)
