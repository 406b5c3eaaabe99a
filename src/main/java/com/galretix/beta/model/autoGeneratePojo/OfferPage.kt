/*
 * Mirrors one JSON object through Gson, binding each key by its SerializedName and leaving it null
 * when absent. Nested sections parse into their own classes.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class OfferPage(
    @SerializedName("offer_page")
    val offerPage: OfferPage? = null,
    @SerializedName("no_data")
    val noData: NoData? = null,
    @SerializedName("offer_details_page1")
    val offerDetailsPage1: OfferDetailsPage1? = null,
    @SerializedName("row1")
    val row1: Row? = null,
    @SerializedName("page_title")
    val pageTitle: Row? = null,
    @SerializedName("exclusive_offer_card")
    val exclusiveOfferCard: ExclusiveOfferCard? = null,
    @SerializedName("button_right")
    val buttonRight: Row? = null,
    @SerializedName("offer_card_page")
    val offerCardPage: OfferCardPage? = null,
    @SerializedName("row2")
    val row2: Row? = null,
    @SerializedName("button")
    val button: Row? = null,
    @SerializedName("label")
    val label: Row? = null,
    @SerializedName("row")
    val row: Row? = null
)
