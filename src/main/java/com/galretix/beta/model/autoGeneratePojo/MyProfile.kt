/*
 * Gson maps the profile screen's entries into nullable parts, mostly Row. Two names differ from
 * their keys: myVoucherList reads "my_voucher_text" and myGiftList reads "my_gift_text". All
 * parameters default to null, so Kotlin emits a no-argument constructor and absent keys stay null.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class MyProfile(
    @SerializedName("terms_and_conditions")
    @JvmField val termsAndConditions: Row? = null,
    @SerializedName("frequently_asked_questions")
    @JvmField val frequentlyAskedQuestions: Row? = null,
    @SerializedName("customer_support")
    @JvmField val customerSupport: Row? = null,
    @SerializedName("logout")
    @JvmField val logout: Row? = null,
    @SerializedName("my_invoices")
    val myInvoices: Row? = null,
    @SerializedName("privacy_policy")
    @JvmField val privacyPolicy: PrivacyPolicy? = null,
    @SerializedName("refer_details")
    val referDetails: ReferDetails? = null,
    @SerializedName("my_wish_list")
    val myWishList: Row? = null,
    @SerializedName("my_voucher_text")
    @JvmField val myVoucherList: Row? = null,
    @SerializedName("my_gift_text")
    val myGiftList: Row? = null,
    @SerializedName("edit_profile")
    @JvmField val editProfile: Row? = null,
    @SerializedName("TWID_accepted_here")
    @JvmField val tWIDAcceptedHere: Row? = null
) {
    fun getCustomerSupport(): Row? = customerSupport
    fun getEditProfile(): Row? = editProfile
    fun getFrequentlyAskedQuestions(): Row? = frequentlyAskedQuestions
    fun getLogout(): Row? = logout
    fun getMyVoucherList(): Row? = myVoucherList
    fun getPrivacyPolicy(): PrivacyPolicy? = privacyPolicy
    fun getTWIDAcceptedHere(): Row? = tWIDAcceptedHere
    fun getTermsAndConditions(): Row? = termsAndConditions
}
