/*
 * Holds the two lateinit gift card lists Gson parses from a response: all cards and recommended
 * ones.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class GiftList {

    @SerializedName("all_cards")
    @Expose
    lateinit var allCards: ArrayList<ExternalVoucherBrandList>
    @SerializedName("recommended")
    @Expose
    lateinit var recommendedList: ArrayList<GiftRecommendedList>
}
