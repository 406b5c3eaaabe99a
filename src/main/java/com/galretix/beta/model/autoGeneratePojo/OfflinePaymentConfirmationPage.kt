/*
 * Gson-mapped content for an offline payment confirmation page: a button, a symbol and three rows,
 * each left null when its key is absent.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class OfflinePaymentConfirmationPage(

    @SerializedName("button") val button: Row?=null,
    @SerializedName("symbol") val symbol: Symbol?=null,
    @SerializedName("row1") val row1: Row?=null,
    @SerializedName("row") val row: Row?=null,
    @SerializedName("row2") val row2: Row?=null
)
