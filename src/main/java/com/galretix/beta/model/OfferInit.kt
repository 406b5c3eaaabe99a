package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OfferInit {
 var isChecked:Boolean = false

    @SerializedName("offer")
    @Expose
    lateinit var offer: String

    /**
     * Typed Any, so Gson yields a String, Double, Boolean, List or Map, matching the JSON.
     */
    @SerializedName("clubbed_with_others")
    @Expose
     lateinit var clubbedWithOthers: Any

    @SerializedName("discount_method")
    @Expose
     lateinit var discountMethod: String

    @SerializedName("tnc")
    @Expose
     var tnc: Boolean? =null

    @SerializedName("id")
    @Expose
     var id: Int? = null

}
