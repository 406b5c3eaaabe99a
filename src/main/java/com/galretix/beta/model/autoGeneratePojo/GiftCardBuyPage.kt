/*
 * Three lateinit Row fields that Gson sets reflectively; any absent key leaves its field unset, so
 * reading that field throws.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GiftCardBuyPage {
    @SerializedName("button")
    @Expose
    lateinit var button: Row

    @SerializedName("row")
    @Expose
    lateinit var row: Row

    @SerializedName("row1")
    @Expose
    lateinit var row1: Row
}
