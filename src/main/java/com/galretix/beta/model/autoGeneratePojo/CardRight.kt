/*
 * Holds a Row under card_right1 and a nested CardRight2 under card_right2.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class CardRight(
    @SerializedName("card_right1") val cardRight1: Row? = null,
    @SerializedName("card_right2") val cardRight2: CardRight2? = null
)
