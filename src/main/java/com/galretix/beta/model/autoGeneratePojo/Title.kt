/*
 * Gson fills this class's single nullable field from the JSON key "text".
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Title {
    @SerializedName("text")
    @Expose
    private var text : String? = null

    fun getText(): String? = text

    /**
     * Takes a non-null string, so calling it cannot clear the stored title.
     */
    fun setText(text: String) {
        this.text = text
    }
}
