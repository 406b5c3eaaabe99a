/*
 * Pre-checkout brand data read from JSON, pairing store and brand ids with a bill amount that
 * other code can change only through a non-null setter.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BrandDetailsPreCheckout {

    /**
     * Gson writes the field directly, so this stays null when bill_amount is missing, even though
     * the public setter cannot store null.
     */
    @Expose
    @SerializedName("bill_amount")
    var billAmount:Double?=null
        private set

    /**
     * This property and brand_name_display_text carry no annotations, unlike the Gson-bound fields
     * around them.
     */
    var bill_amount_text: String? = null

    @Expose
    @SerializedName("store_id")
    var storeId:Int?=null

    @Expose
    @SerializedName("brand_id")
    var brandId:Int?=null

    @Expose
    @SerializedName("brand_name")
    lateinit var brandName:String

    @Expose
    @SerializedName("brand_logo")
    lateinit var brandLogo:String

    var brand_name_display_text:String?=null

    // Setter takes a non-null amount while the getter stays nullable
    fun setBillAmount(d: Double) {
        billAmount = d
    }
}
