/*
 * Stores the JSON "text" amount as a private nullable string.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TotalAmount {
    @SerializedName("text")
    @Expose
    private var text : String? = null

    fun getText(): String? = text

    /**
     * Only non-null input is accepted, so this setter never nulls out the stored amount.
     */
    fun setText(text: String) {
        this.text = text
    }
}
