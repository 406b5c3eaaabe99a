/*
 * Gson fills "time" and "text" from a JSON object; each stays null when its key is missing.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class Row2Right(@SerializedName("time")
                     val time: Time? = null,
                     @SerializedName("text")
                     val text: String? = null)
