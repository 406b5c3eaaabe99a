/*
 * Pairs Row1 and CardRight from keys row1 and card_right; absent keys leave null.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class ExclusiveOfferCard(
    @SerializedName("row1")
    val row1: Row1? = null,
    @SerializedName("card_right")
    val cardRight: CardRight? = null
)
