/*
 * Maps a shop-and-earn reply: category and offer lists, location text, redirect data and a balance
 * string.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ShopEarn {

    @SerializedName("category_list")
    @Expose
    var categoryList: List<EarnCategoryList>? = null
    /**
     * lastLocationText is typed Any, so this class does not fix its JSON shape.
     */
    @SerializedName("last_location_text")
    @Expose
    var lastLocationText: Any? = null
    @SerializedName("offers_list")
    @Expose

    var offersList: List<EarnOfferList>? = null
    var redirect_message_data: NotificationMessageData? = null
    var twid_cash_balance: String? = null



}
