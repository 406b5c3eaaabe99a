/*
 * Carries the JSON "text" value in one private nullable field.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GalreTix {
    @SerializedName("text")
    @Expose
    private var text : String? = null

    fun getText(): String? = text

    /**
     * Accepts non-null text only, so this setter can never reset the field to null.
     */
    fun setText(text: String) {
        this.text = text
    }
}
