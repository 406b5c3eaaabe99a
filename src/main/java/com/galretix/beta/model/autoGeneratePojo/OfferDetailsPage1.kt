/*
 * Maps a JSON object onto nullable Gson fields, keeping absent keys null. Most entries parse as
 * Row, while "row4" and "how_to_redeem" use the Row4 shape.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class OfferDetailsPage1(
    @SerializedName("button")
    val button: Row? = null,
    @SerializedName("row1")
    val row1: Row? = null,
    @SerializedName("page_title")
    val pageTitle: Row? = null,
    @SerializedName("row")
    val row: Row? = null,
    @SerializedName("row3")
    val row3: Row? = null,
    @SerializedName("row2")
    val row2: Row? = null,
    @SerializedName("row5")
    val row5: Row? = null,
    @SerializedName("row4")
    val row4: Row4? = null,
    @SerializedName("how_to_redeem")
    val how_to_redeem: Row4? = null
)
