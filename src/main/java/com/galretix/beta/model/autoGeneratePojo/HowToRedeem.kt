package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HowToRedeem {
    // Reads may return null before assignment; assigning null is rejected
    @SerializedName("text")
    @Expose
    var text: String? = null
        set(value) {
            // Gson sets the field directly, so a JSON null never reaches this check.
            field = requireNotNull(value)
        }
}
