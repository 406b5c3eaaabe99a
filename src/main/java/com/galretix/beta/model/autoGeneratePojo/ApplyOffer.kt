/*
 * Pairs two optional Row values, and Gson maps the snake_case key no_terms onto noTerms.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class ApplyOffer(
    @SerializedName("terms") val terms: Row? = null,
    @SerializedName("no_terms") val noTerms: Row? = null
)
