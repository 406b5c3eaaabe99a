package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

/**
 * Some JSON keys differ from property names: my_voucher_text fills myVoucherList and my_gift_text
 * fills myGiftList. The TWID_accepted_here key must match exactly, including case.
 */
data class MyProfile(
    @SerializedName("terms_and_conditions")
    val termsAndConditions: Row? = null,
    @SerializedName("frequently_asked_questions")
    val frequentlyAskedQuestions: Row? = null,
    @SerializedName("customer_support")
    val customerSupport: Row? = null,
    @SerializedName("logout")
    val logout: Row? = null,
    @SerializedName("my_invoices")
    val myInvoices: Row? = null,
    @SerializedName("privacy_policy")
    val privacyPolicy: PrivacyPolicy? = null,
    @SerializedName("refer_details")
    val referDetails: ReferDetails? = null,
    @SerializedName("my_wish_list")
    val myWishList: Row? = null,
    @SerializedName("my_voucher_text")
    val myVoucherList: Row? = null,
    @SerializedName("my_gift_text")
    val myGiftList: Row? = null,
    @SerializedName("edit_profile")
    val editProfile: Row? = null,
    @SerializedName("TWID_accepted_here")
    val tWIDAcceptedHere: Row? = null
)
