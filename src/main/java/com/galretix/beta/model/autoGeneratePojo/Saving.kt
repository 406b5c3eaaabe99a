/*
 * Gson model holding one text field read from the key text.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Saving() {
    @SerializedName("text")
    @Expose
    lateinit var text: String
}
