/*
 * Holds lateinit text from key text; reading it unset throws UninitializedPropertyAccessException.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FirstnamePlaceholder {
    @SerializedName("text")
    @Expose
    lateinit var text: String
}
