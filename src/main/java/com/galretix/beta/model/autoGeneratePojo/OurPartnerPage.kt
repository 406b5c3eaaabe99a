/*
 * Gson-mapped partner page content; the capitalised Subscribed key must match the JSON exactly,
 * since Gson matches keys case-sensitively.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class OurPartnerPage(
    @SerializedName("symbol") val symbol: Symbol? = null,
    @SerializedName("view_details_link") val viewDetailsLink: ViewDetailsLink? = null,
    @SerializedName("page_title") val pageTitle: PageTitle? = null,
    @SerializedName("Subscribed") val subscribed: Subscribed? = null
)
