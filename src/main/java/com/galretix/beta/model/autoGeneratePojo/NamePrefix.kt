package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NamePrefix {
    /**
     * Expose only matters for a Gson instance built to require it.
     */
    @SerializedName("text")
    @Expose
    private var text: String? = null

    // Reads may return null, but only non-null values can be set
    fun getText(): String? = text

    fun setText(text: String) {
        this.text = text
    }

}
