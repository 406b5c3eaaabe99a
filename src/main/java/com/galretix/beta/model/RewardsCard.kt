/*
 * Maps a rewards card: title, logo and balance texts as strings, plus a nested
 * NotificationMessageData parsed from redirect_message_data.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RewardsCard {

    /**
     * The balance amount and points arrive as text, so no numeric parsing happens here.
     */
    @SerializedName("balance_amount_text")
    @Expose
    var balanceAmountText: String? = null
    @SerializedName("balance_points_text")
    @Expose
    var balancePointsText: String? = null
    @SerializedName("balance_title_text")
    @Expose
    var balanceTitleText: String? = null
    @SerializedName("logo")
    @Expose
    var logo: String? = null
    @SerializedName("redirect_message_data")
    @Expose
    var redirectMessageData: NotificationMessageData? = null
    @SerializedName("title")
    @Expose
    var title: String? = null

}
