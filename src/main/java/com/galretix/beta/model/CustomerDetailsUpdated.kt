/*
 * Gson model of refreshed customer details: top and bottom headings, rewards card and cash
 * sections, with earn_now and spend_now sharing the EarnNow type.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CustomerDetailsUpdated {

    @SerializedName("heading_top")
    @Expose
    var headingTop: String? = null
    @SerializedName("heading_bottom")
    @Expose
    var headingBottom: String? = null
    @SerializedName("rewards_card")
    @Expose
    var rewardsCard: RewardsCard? = null
    @SerializedName("twid_cash")
    @Expose
    var twidCash: TwidCash? = null
    var earn_now: EarnNow? = null
    var spend_now: EarnNow? = null
}
