package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DiscountedAmountToPay {
    @field:SerializedName("text")
    @field:Expose
    private var text: String? = null

    // Returns null when the JSON had no "text"; only the setter rejects null
    fun getText(): String? = text

    fun setText(text: String) {
        this.text = text
    }
}
