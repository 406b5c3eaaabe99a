/*
 * Bean around one text string: Gson writes the private field directly, while setText accepts only
 * non-null values.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LowBalance {
    @SerializedName("text")
    @Expose
    private var text: String? = null

    fun getText(): String? = text

    fun setText(text: String) {
        this.text = text
    }
}
