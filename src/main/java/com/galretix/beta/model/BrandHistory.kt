/*
 * Gson-mapped group of BrandHistoryList rows under one date string; reading either property before
 * assignment throws.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BrandHistory {

    @Expose
    @SerializedName("date")
    lateinit var date:String

    @Expose
    @SerializedName("history")
    lateinit var history:List<BrandHistoryList>

}
