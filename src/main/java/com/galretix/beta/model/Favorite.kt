/*
 * Gson-mapped favourite brand. brandLogo and brandName are lateinit, so reading either before it
 * is set throws.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Favorite {
    @SerializedName("brand_id")
    @Expose
    var brandId: Int? = null

    @SerializedName("brand_logo")
    @Expose
    lateinit var brandLogo: String

    @SerializedName("brand_name")
    @Expose
    lateinit var brandName: String
}
