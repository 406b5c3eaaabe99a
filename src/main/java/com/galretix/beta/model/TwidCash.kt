/*
 * Describes a cash balance entry read by Gson: a title, a logo, balance amount and balance title
 * texts, and a NotificationMessageData for redirects. Keys map through @SerializedName, and each
 * field stays null when its key is missing.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TwidCash {
    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("logo")
    @Expose
    var logo: String? = null

    @SerializedName("balance_amount_text")
    @Expose
    var balanceAmountText: String? = null

    @SerializedName("balance_title_text")
    @Expose
    var balanceTitleText: String? = null

    @SerializedName("redirect_message_data")
    @Expose
    var redirectMessageData: NotificationMessageData? = null
}
