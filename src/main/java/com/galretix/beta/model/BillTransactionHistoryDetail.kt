/*
 * Gson-mapped pairing of one date string with its list of History entries; reading either before
 * it is assigned throws.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BillTransactionHistoryDetail {

    @Expose
    @SerializedName("date")
    lateinit var date:String

    @Expose
    @SerializedName("history")
    lateinit var history:List<History>
}
