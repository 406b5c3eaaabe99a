/*
 * Gson fills the fields of this mutable class by reflection. The lateinit fields throw on read if
 * the JSON lacked their key, while expiryOn stays null.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MyGiftCardListPage {
    @SerializedName("page_title")
    @Expose
    lateinit var pageTitle: PageTitle

    /**
     * Here button is a lateinit, non-null Row, unlike the nullable Row fields used elsewhere.
     */
    @SerializedName("button")
    @Expose
    lateinit var button: Row

    @SerializedName("pin")
    @Expose
    lateinit var pin: Pin

    @SerializedName("expiry_on")
    @Expose
    private var expiryOn: Row? = null

    @SerializedName("symbol")
    @Expose
    lateinit var symbol: Symbol
}
