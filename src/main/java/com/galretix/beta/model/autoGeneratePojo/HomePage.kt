/*
 * Aggregates the home page response into ten nullable sections, each bound by Gson to its
 * snake_case key through the backing field, so a missing key leaves that section null. As a data
 * class, its equality, hashCode and copy cover all ten properties.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName
import com.galretix.beta.model.HomePageCashCard
import com.galretix.beta.model.HomePageRewardCard
import com.galretix.beta.model.HomePageGalreTix

data class HomePage(

    @field:SerializedName("category_list")
    val categoryList: CategoryList? = null,

    @field:SerializedName("customer_details")
    val customerDetails: CustomerDetails? = null,

    @field:SerializedName("expiring_soon")
    val expiringSoon: ExpiringSoon? = null,

    @field:SerializedName("home_page_twid_pay")
    val home_page_twid_pay: HomePageGalreTix? = null,

    @field:SerializedName("home_page_top_label")
    val homePageTopLabel: HomePageTopLabel? = null,

    @field:SerializedName("offers_for_you")
    val offersForYou: OffersForYou? = null,

    @field:SerializedName("my_cards")
    val myCards: MyCards? = null,

    @field:SerializedName("email_access")
    @JvmField var emailAccess: EmailAccessStatic? = null,

    @field:SerializedName("home_page_cash_card")
    var homePageCashCard: HomePageCashCard? = null,

    @field:SerializedName("home_page_rewards_card")
    var homePageRewardCard: HomePageRewardCard? = null
) {
    fun getEmailAccess(): EmailAccessStatic? = emailAccess
    fun setEmailAccess(value: EmailAccessStatic?) { emailAccess = value }
}
