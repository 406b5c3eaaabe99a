/*
 * Holds text as lateinit; reading it before it is set throws.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ExpiryOn {
    @SerializedName("text")
    @Expose
    lateinit var text: String
}
