package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TermsCondition {
    @Expose
    @SerializedName("text")
    private var text: String? = null

    // Returns null while unset; only the setter rejects null.
    fun getText(): String? = text

    /**
     * The non-null parameter means this setter can never clear text back to null.
     */
    fun setText(text: String) {
        this.text = text
    }

}
