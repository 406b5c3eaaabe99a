/*
 * Wraps the optional "Pts" JSON object; a missing key leaves pts null.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class PointsSummary (

    @SerializedName("Pts") val pts : Pts? = null
)
