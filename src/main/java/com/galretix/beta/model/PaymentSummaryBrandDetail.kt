/*
 * Maps the brand block of a payment summary from JSON, using the keys given by @SerializedName.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PaymentSummaryBrandDetail {
    @SerializedName("brand_id")
    @Expose
    var brandId: Int? = null

    @SerializedName("brand_logo")
    @Expose
    private var brandLogo: String? = null

    @SerializedName("brand_name")
    @Expose
    private var brandName: String? = null

    @SerializedName("store_id")
    @Expose
    var storeId: Int? = null

    fun getBrandLogo(): String? = brandLogo

    fun setBrandLogo(brandLogo: String) {
        this.brandLogo = brandLogo
    }

    fun getBrandName(): String? = brandName

    fun setBrandName(brandName: String) {
        this.brandName = brandName
    }
}
