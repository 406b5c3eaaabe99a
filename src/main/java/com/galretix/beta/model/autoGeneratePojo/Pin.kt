package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson fills the private field directly; getText returns null until a value arrives.
 */
class Pin {
    @Expose
    @SerializedName("text")
    private var text: String? = null

    fun getText(): String? = text

    // Only non-null values may be set; unset text reads as null
    fun setText(text: String) {
        this.text = text
    }

}
