/*
 * Holds one offer entry from JSON plus an unannotated isChecked flag that starts false.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OfferInit {
 var isChecked:Boolean = false

    @SerializedName("offer")
    @Expose
    @get:JvmName("offer") @set:JvmName("offer") lateinit var offer: String
    fun getOffer(): String = offer
    fun setOffer(value: String) { offer = value }

    @SerializedName("clubbed_with_others")
    @Expose
     lateinit var clubbedWithOthers: Any

    @SerializedName("discount_method")
    @Expose
     @get:JvmName("discountMethod") @set:JvmName("discountMethod") lateinit var discountMethod: String
     fun getDiscountMethod(): String = discountMethod
     fun setDiscountMethod(value: String) { discountMethod = value }

    @SerializedName("tnc")
    @Expose
     @JvmField var tnc: Boolean? =null
     fun getTnc(): Boolean? = tnc
     fun setTnc(value: Boolean?) { tnc = value }

    @SerializedName("id")
    @Expose
     @JvmField var id: Int? = null
     fun getId(): Int? = id
     fun setId(value: Int?) { id = value }

}
