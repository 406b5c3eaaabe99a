/*
 * Holds the Gson-parsed "text_right" object of an offer card page.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class OfferCardPage(
    @SerializedName("text_right")
    val textRight: TextRight? = null
)
