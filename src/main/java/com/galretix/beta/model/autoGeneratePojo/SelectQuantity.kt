/*
 * Gson-bound "text" string; if the key is missing, reading it throws.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SelectQuantity {
    @SerializedName("text")
    @Expose
    lateinit var text: String
}
