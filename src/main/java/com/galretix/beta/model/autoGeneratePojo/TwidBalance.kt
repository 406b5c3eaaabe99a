/*
 * Gson maps the JSON key "text" into one private nullable field.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TwidBalance {
    @SerializedName("text")
    @Expose
    private var text : String? = null

    fun getText(): String? = text

    /**
     * The non-null parameter means this setter cannot return the balance to null.
     */
    fun setText(text: String) {
        this.text = text
    }
}
