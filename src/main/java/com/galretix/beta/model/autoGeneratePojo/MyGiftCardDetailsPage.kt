/*
 * Gson fills the fields of this mutable class by reflection. Most fields are lateinit, so code
 * reading one whose key was absent gets UninitializedPropertyAccessException. Only how_to_redeem
 * and expiryOn fall back to null.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MyGiftCardDetailsPage {
    @SerializedName("page_title")
    @Expose
    lateinit var pageTitle: PageTitle

    @SerializedName("how_to_redeem")
    @Expose
    var how_to_redeem: Row? = null

    @SerializedName("pin")
    @Expose
    lateinit var pin: Pin

    /**
     * Being private, expiryOn is reachable only inside this class or by reflection.
     */
    @SerializedName("expiry_on")
    @Expose
    private var expiryOn: Row? = null

    @SerializedName("symbol")
    @Expose
    lateinit var symbol: Symbol

    @SerializedName("row_left")
    @Expose
    lateinit var rowLeft: RowLeft

    @SerializedName("row1_left")
    @Expose
    lateinit var row1Left: Row1Left

    @SerializedName("row2_left")
    @Expose
    lateinit var row2Left: Row2Left
}
