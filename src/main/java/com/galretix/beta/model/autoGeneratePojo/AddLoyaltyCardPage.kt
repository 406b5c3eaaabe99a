/*
 * Top-level Gson model that gathers each add-card and choose-page section under its own JSON key,
 * each held as a nullable nested type.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

/**
 * Any section missing from the JSON stays null. In creditCardLogos both the list and its items are
 * nullable, so a null array entry is read without error and callers must skip it.
 */
data class AddLoyaltyCardPage(

    @field:SerializedName("add_card_error")
    val addCardError: AddCardError? = null,

    @field:SerializedName("add_card_page")
    val addCardPage: AddCardPage? = null,

    @field:SerializedName("add_user_membership_card_mobile_page")
    val addUserMembershipCardMobilePage: AddUserMembershipCardMobilePage? = null,

    @field:SerializedName("choose_brand_page")
    val chooseBrandPage: ChooseBrandPage? = null,

    @field:SerializedName("add_card_no_verify")
    val addCardNoVerify: AddCardNoVerify? = null,

    @field:SerializedName("add_card_no_entered")
    val addCardNoEntered: AddCardNoEntered? = null,

    @field:SerializedName("choose_bank_page")
    val chooseBankPage: ChooseBankPage? = null,

    @field:SerializedName("add_user_membership_card_page")
    val addUserMembershipCardPage: AddUserMembershipCardPage? = null,

    @field:SerializedName("credit_card_logos")
    val creditCardLogos: List<CreditCardLogosItem?>? = null
)
