/*
 * Gson-mapped points history entry: date, points, value type, amount, extra value and brand
 * details. Its string fields are lateinit, so reading one whose JSON key was missing throws.
 * brandId, invoice_url and points_display are nullable instead.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class History {
    @SerializedName("date")
    @Expose
    lateinit var date: String
    @SerializedName("points")
    @Expose
    lateinit var points: String
    @SerializedName("value_type")
    @Expose
    lateinit var valueType: String
    @SerializedName("amount")
    @Expose
    lateinit var amount: String
    @SerializedName("additional_value")
    @Expose
    lateinit var additionalValue: String
    /**
     * The field name differs from its JSON key, brand_logo.
     */
    @SerializedName("brand_logo")
    @Expose
    lateinit var logoSmall: String
    @SerializedName("brand_name")
    @Expose
    lateinit var brandName: String
    @SerializedName("brand_id")
    @Expose
    var brandId: Int? = null

    @JvmField var invoice_url: String? = null
    fun getInvoice_url(): String? = invoice_url
    fun setInvoice_url(value: String?) { invoice_url = value }
    var points_display: String? = null
}
