/*
 * Wraps the brand_detail key; reading brandDetail before it is set throws.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PartnerDetail {
    @SerializedName("brand_detail")
    @Expose
    lateinit var brandDetail: BrandDetail
}
