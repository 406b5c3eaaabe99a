/*
 * Gson maps the JSON "symbol" key here; an absent key leaves null.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class Row5Right(@SerializedName("symbol")
                     val symbol: String? = null)
