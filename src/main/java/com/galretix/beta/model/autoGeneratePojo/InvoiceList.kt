/*
 * Groups a nullable Symbol with two nullable Row values, the page title and row2.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class InvoiceList(

    @field:SerializedName("symbol")
    val symbol: Symbol? = null,

    @field:SerializedName("page_title")
    val pageTitle: Row? = null,

    @field:SerializedName("row2")
    val row2: Row? = null
)
