/*
 * Gson maps the membership page keys onto nullable parts, and the page's "no_data" block reuses
 * the NoData type; any missing key stays null.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class MyMembershipPage(
    @SerializedName("button")
    val button: Row? = null,
    @SerializedName("card_details")
    val cardDetails: CardDetails? = null,
    @SerializedName("no_data")
    val noData: NoData? = null,
    @SerializedName("row")
    val row: Row? = null,
    @SerializedName("button1")
    val button1: Row? = null
)
