/*
 * Gson model for the JSON "text" key, left null when that key is missing.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SearchBrandsPlaceholder {
    @SerializedName("text")
    @Expose
     val text: String? = null
}
