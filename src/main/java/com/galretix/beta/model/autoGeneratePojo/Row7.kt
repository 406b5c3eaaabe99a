/*
 * Gson matches "text", "line1" and "line2" by key name, so their declared order does not matter;
 * missing keys give null.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class Row7(@SerializedName("text")
                val text: String? = null,
                @SerializedName("line2")
                val line2: String? = null,
                @SerializedName("line1")
                val line1: String? = null)
