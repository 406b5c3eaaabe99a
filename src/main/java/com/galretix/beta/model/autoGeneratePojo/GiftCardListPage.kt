/*
 * Four optional fields, three Row texts and one Row3, each mapped from its snake_case key and null
 * until Gson finds it.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GiftCardListPage {
    @SerializedName("row1_left")
    @Expose
    var row1Left: Row? = null

    @SerializedName("row2_left")
    @Expose
    var row2Left: Row? = null

    @SerializedName("row3")
    @Expose
    var row3: Row3? = null

    @SerializedName("search_brands_placeholder")
    @Expose
    var searchBrandsPlaceholder: Row? = null
}
