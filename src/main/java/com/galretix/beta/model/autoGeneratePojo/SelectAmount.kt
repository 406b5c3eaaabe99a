/*
 * Gson fills the "text" key; reading it when absent throws UninitializedPropertyAccessException.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SelectAmount {
    @SerializedName("text")
    @Expose
    lateinit var text: String
}
