/*
 * Holds the app's static screen content and settings as one object parsed from JSON with Gson.
 * Each page, popup or label group is a nested object under its own key, and a few keys hold plain
 * strings, lists, numbers or flags. Gson matches JSON keys to properties by their @SerializedName
 * value. Where a property has no annotation, Gson's default naming uses the property name itself
 * as the key, as with expires_on_display_text or max_sms_sent_per_attempt. Several keys share one
 * type: no_gift_cards, no_invoice_data, no_internet and transaction_expired all use NoData, and
 * the dining, shopping and bookcab onboarding screens all use OnBoardingSecond.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName
import com.galretix.beta.model.IssuedBy
import com.galretix.beta.model.LatestAppVersion
import com.galretix.beta.model.PayHereNew
import com.galretix.beta.model.PaymentProcessPageStatic
import com.galretix.beta.model.PaymentSummaryCancelPopup
import com.galretix.beta.model.staticData.CategoryListStaticData
import com.galretix.beta.model.staticData.OfferUpdatedStatic
import com.galretix.beta.model.staticData.ShopEarnPage

import java.util.ArrayList

/**
 * Some parameters, such as expires_on_display_text, have no default, so the class has no
 * no-argument constructor. Unless an InstanceCreator is registered, Gson then allocates it without
 * running the constructor. In that case the "= null" and "= false" defaults are never applied. A
 * key missing from the JSON leaves its field null even when the declared type is non-null, as with
 * copy, preload_images or lock_screen, so reading such a field from Kotlin can throw. The data
 * class equals and hashCode cover every parameter, including the var ones, so changing a var
 * changes the hash.
 */
data class JsonMemberStatic(
    @SerializedName("add_loyalty_card_page")
    val addLoyaltyCardPage: AddLoyaltyCardPage? = null,
    @SerializedName("permission_screen_load")
    val permissionScreenLoad: PermissionScreenLoad? = null,
    @SerializedName("permission_screen_more_info")
    val permissionScreenMoreInfo: PermissionScreenMoreInfo? = null,
    @SerializedName("permission_screen_sms_deny")
    val permissionScreenSmsDeny: PermissionScreenSmsDeny? = null,
    var expires_on_display_text: String?,
    var claims_display_text: String?,
    var offer_details_display_text: String?,
    var how_to_redeem_display_text: String?,
    var voucher_details_display_text: String?,
    var claim_now_text: String?,
    var voucher_button_text: String?,
    var voucher_code_copy_text: String?,
    var scratch_card_congrats: String?,
    var scratch_card_image_currency: String?,
    var scratch_card_image_open: String?,
    var promo_code_text: String?,
    var promo_code_copy_text: String?,
    var cashback_transaction_summary: CashbackTransactionSummary?,
    var bottom_menu_items: ArrayList<BottomMenu>? = null,
    var web_to_app_callback_url_new: String? = null,

    @SerializedName("offer_page_updated")
    val offerPageUpdated: OfferUpdatedStatic? = null,
    @SerializedName("permission_screen_location_deny")
    val permissionLocationDeny: PermissionScreenSmsDeny? = null,
    @SerializedName("latest_app_version")
    val latestAppVersion: LatestAppVersion? = null,
    @SerializedName("category_list")
    val category_list: ArrayList<CategoryListStaticData>? = null,
    @SerializedName("preload_images")
    val preload_images: ArrayList<String>,
    var android_no_force: ArrayList<String>,
    @SerializedName("transaction_page")
    val transactionPage: TransactionPage? = null,
    @SerializedName("pay_here_new")
    val pay_here_new: PayHereNew? = null,
    @SerializedName("cards_created_twid_page")
    val cardsCreatedTwidPage: CardsCreatedTwidPage? = null,
    var max_sms_sent_per_attempt: Int? = null,
    @SerializedName("membership_card_otp_verify")
    val membershipCardOtpVerify: MembershipCardOtpVerify? = null,
    @SerializedName("subscribe_membership_page")
    val subscribeMembershipPage: SubscribeMembershipPage? = null,
    @SerializedName("home_page")
    @JvmField val homePage: HomePage? = null,
    @SerializedName("membership_cards_found_page")
    val membershipCardsFoundPage: MembershipCardsFoundPage? = null,
    @SerializedName("brand_detail_page")
    val brandDetailPage: BrandDetailPage? = null,
    val web_to_app_callback_url: String? = null,
    @SerializedName("pay_now_page")
    val payNowPage: PayNowPage? = null,
    @SerializedName("invoice_list")
    val invoiceList: InvoiceList? = null,
    @SerializedName("pay_offline_page")
    val payOfflinePage: PayOfflinePage? = null,
    @SerializedName("spend_offline_page")
    val spendOfflinePage: SpendOfflinePage? = null,
    @SerializedName("offline_payment_confirmation_page")
    val offlinePaymentConfirmationPage: OfflinePaymentConfirmationPage? = null,
    @SerializedName("my_membership_page")
    val myMembershipPage: MyMembershipPage? = null,
    @SerializedName("customer_support_page")
    val customerSupportPage: CustomerSupportPage? = null,
    @SerializedName("membership_card_added_page")
    val membershipCardAddedPage: MembershipCardAddedPage? = null,
    @SerializedName("my_profile")
    val myProfile: MyProfile? = null,
    @SerializedName("pay_at_store_page")
    val payAtStorePage: PayAtStorePage? = null,
    @SerializedName("extra_button")
    val extraButton: ExtraButton? = null,
    @SerializedName("frequently_asked_questions_page")
    val frequentlyAskedQuestionsPage: FrequentlyAskedQuestionsPage? = null,
    @SerializedName("offer_page")
    val offerPage: OfferPage? = null,
    @SerializedName("spend_offline_initialize_feedback")
    val spendOfflineInitializeFeedback: SpendOfflineInitializeFeedback? = null,
    @SerializedName("our_partner_page")
    val ourPartnerPage: OurPartnerPage? = null,
    @SerializedName("membership_card_details_page")
    val membershipCardDetailsPage: MembershipCardDetailsPage? = null,
    @SerializedName("edit_profile_page")
    val editProfilePage: EditProfilePage? = null,
    @SerializedName("signup_page")
    val signupPage: SignupPage? = null,
    @SerializedName("wishlist_list_page")
    val wishlistListPage: WishlistListPage? = null,
    @SerializedName("mobile_verification_page")
    val mobileVerificationPage: MobileVerificationPage? = null,
    @SerializedName("redeem_points_offline_page")
    val redeemPointsOfflinePage: RedeemPointsOfflinePage? = null,
    @SerializedName("redeem_points_online_page")
    val redeemPointsOnlinePage: RedeemPointsOnlinePage? = null,
    @SerializedName("logout_page")
    val logoutPage: LogoutPage? = null,
    @SerializedName("notifications_page")
    val notificationsPage: NotificationsPage? = null,
    @SerializedName("all_transaction_history_page")
    val allTransactionHistoryPage: AllTransactionHistoryPage? = null,
    @SerializedName("save_wishlist")
    val saveWishlist: SaveWishlist? = null,
    @SerializedName("no_gift_cards")
    val no_gift_cards: NoData? = null,
    @SerializedName("gift_card_list_page")
    val gift_card_list_page: GiftCardListPage? = null,
    @SerializedName("gift_card_details_page")
    val gift_card_details_page: GiftCardDetailsPage? = null,
    @SerializedName("gift_card_buy_page")
    val gift_card_buy_page: GiftCardBuyPage? = null,
    @SerializedName("my_gift_card_list_page")
    val my_gift_card_list_page: MyGiftCardListPage? = null,
    @SerializedName("my_gift_card_details_page")
    val my_gift_card_details_page: MyGiftCardDetailsPage? = null,
    @SerializedName("no_invoice_data")
    val no_invoice_data: NoData? = null,
    @SerializedName("no_internet")
    val noInternet: NoData? = null,
    @SerializedName("transaction_expired")
    val transaction_expired: NoData? = null,
    @SerializedName("enter_name_screen")
    val enter_name_screen: FirstNameStaticPojo? = null,
    @SerializedName("intro_screen")
    val intro_screen: IntroScreen? = null,
    @SerializedName("global_static_values")
    val global_static_values: GlobalStaticValues? = null,
    @SerializedName("payment_summary_cancel_popup")
    val payment_summary_cancel_popup: PaymentSummaryCancelPopup? = null,
    @SerializedName("voucher_details")
    val voucher_details: VoucherDetails? = null,
    @SerializedName("voucher_list")
    val voucher_list: VoucherList? = null,

    @SerializedName("otp_line3")
    @JvmField val otp_line3: Row? = null,
    @SerializedName("otp_line2")
    @JvmField val otp_line2: Row? = null,

    @SerializedName("row4_right")
    val row4_right: Row? = null,
    @SerializedName("app_notification_enable_popup")
    val app_notification_enable: AppNotificationEnable? = null,
    @SerializedName("otp_line1")
    @JvmField val otp_line1: Row? = null,
    @SerializedName("coupons_list")
    val coupons_list: CouponListStaticPojo? = null,
    @SerializedName("payment_processing_page")
    val payment_processing_page: PaymentProcessPageStatic? = null,
    @SerializedName("issued_by")
    @JvmField val issued_by: IssuedBy? = null,
    @SerializedName("how_to_use")
    @JvmField val how_to_use: ArrayList<ImageText>? = null,
    @SerializedName("summary_brand")
    val summary_brand: Row? = null,
    @SerializedName("summary_total")
    val summary_total: Row? = null,
    @SerializedName("button")
    val button: Row? = null,
    @SerializedName("summary_bank")
    val summary_bank: Row? = null,
    @SerializedName("summary_twid_cash")
    val twidCash: Row? = null,

    @SerializedName("summary_twid")
    val summary_twid: Row? = null,
    @SerializedName("summary_voucher")
    val summary_voucher: Row? = null,
    @SerializedName("online_payment_cancel_popup")
    val onlinepaymentpopup: OnlinePaymentcancelPopup? = null,
    @SerializedName("title") @JvmField val title: String? = null,
    @SerializedName("details") @JvmField val details: String? = null, @SerializedName("image_url") val image_url: String? = null,
    @SerializedName("how_to_use_title") @JvmField val how_to_use_title: String? = null,
    @SerializedName("hide_gift_card_tab") val hide_gift_card_tab: Boolean? = false,
    @SerializedName("add_brand_card_view_details")  val add_brand_card_view_details: AddBrandCardViewDetails,
    @SerializedName("coupon_view_details")  val coupon_view_detils: CouponViewDetails,
    @SerializedName("copy") @JvmField val copy: ImageText,
    @SerializedName("transaction_id_prefix") @JvmField val transaction_id_prefix: Row,
    @SerializedName("total_points_earned_text") @JvmField val total_points_earned_text: Row,
    @SerializedName("earn") @JvmField val earn: ImageText,
    @SerializedName("redeem") @JvmField val redeem: ImageText,
    @SerializedName("refund") @JvmField val refund: ImageText,
    @SerializedName("success") @JvmField val success: ImageText,
    @SerializedName("failed") @JvmField val failed: ImageText,
    @SerializedName("scratch_card_image") @JvmField val scratch_card_image: String,
    @SerializedName("no_result_message") val no_result_message: String,

    @SerializedName("scratch_card_image_line1") @JvmField val scratch_card_image_line1: String,
    @SerializedName("scratch_card_image_line2") @JvmField val scratch_card_image_line2: String,
    @SerializedName("scratch_card_image_line2_prefix") @JvmField val prefix: String,
    @SerializedName("scratch_card_image_line2_main") @JvmField val message: String,
    @SerializedName("scratch_card_image_line2_suffix") @JvmField val suffix: String,

    @SerializedName("exit_popup") val exit: ExitPopup,
    @SerializedName("init_external_brand_otp") val init_external_brand_otp: InitExternalBrandOtp,
    @SerializedName("lock_screen") val lock_screen: LockScreen,
    @SerializedName("onboard_screen_first")  val onboard_screen_first: OnBoardingFirst,
    @SerializedName("onboard_screen_second")  val onboard_screen_second: OnBoardingSecond,
    @SerializedName("onboard_screen_dining")  val onboard_screen_dining: OnBoardingSecond,
    @SerializedName("onboard_screen_shopping")  val onboard_screen_shopping: OnBoardingSecond,
    @SerializedName("onboard_screen_bookcab")  val onboard_screen_bookcab: OnBoardingSecond,
    @SerializedName("search_no_result_message")  var search_no_result_message: String?,
    @SerializedName("search_no_result_heading") var search_no_result_heading: String?,
    @SerializedName("search_no_result_image") var search_no_result_image: String?,
    var last_sms_manager_date: Long?,
    var twid_cash_balance_text: String?,
    var shop_earn_page: ShopEarnPage?
) {
    // Every getter below returns a property marked @JvmField. That annotation stops Kotlin from
    // generating its own accessor, so these hand-written getters can use the same JVM names
    // without a signature clash. If @JvmField is removed from any of these properties, its
    // matching getter here will no longer compile. Each getter returns the field directly, with no
    // fallback value.
    fun getHomePage(): HomePage? = homePage
    // The three OTP rows come from the otp_line3, otp_line2 and otp_line1 keys. Each is nullable
    // and stays null when its key is missing.
    fun getOtp_line3(): Row? = otp_line3
    fun getOtp_line2(): Row? = otp_line2
    fun getOtp_line1(): Row? = otp_line1
    // Returns the stored ArrayList itself rather than a copy, so a caller that adds or removes
    // items changes the list every other holder of this object sees.
    fun getHow_to_use(): ArrayList<ImageText>? = how_to_use
    // Returns the ImageText read from the "copy" key. It has nothing to do with the copy(...)
    // function Kotlin generates for data classes, which builds a new instance from the constructor
    // parameters. Both can exist because one is a property and the other a function with
    // parameters.
    fun getCopy(): ImageText = copy
    // details, title and how_to_use_title are the only nullable strings in this getter group. The
    // other string getters are declared non-null.
    fun getDetails(): String? = details
    // earn, redeem, refund, success and failed are separate ImageText entries under their own
    // keys. Callers pick one of them by outcome, and each may still be null at runtime if its key
    // was absent from the JSON.
    fun getEarn(): ImageText = earn
    fun getFailed(): ImageText = failed
    fun getHow_to_use_title(): String? = how_to_use_title
    // IssuedBy is declared nullable here, unlike most other objects returned by these getters.
    fun getIssued_by(): IssuedBy? = issued_by
    // Returns the text stored under scratch_card_image_line2_main. The property is named message,
    // not after the JSON key.
    fun getMessage(): String = message
    // prefix and suffix hold the scratch_card_image_line2_prefix and
    // scratch_card_image_line2_suffix values. They sit next to message and are separate from
    // scratch_card_image_line2, which has its own key.
    fun getPrefix(): String = prefix
    fun getRedeem(): ImageText = redeem
    fun getRefund(): ImageText = refund
    // Declared as a non-null String, but it is null when Gson parses JSON without a
    // scratch_card_image key. A Kotlin caller that treats the result as non-null fails at that
    // point.
    fun getScratch_card_image(): String = scratch_card_image
    fun getScratch_card_image_line1(): String = scratch_card_image_line1
    fun getScratch_card_image_line2(): String = scratch_card_image_line2
    fun getSuccess(): ImageText = success
    // Returns the value from scratch_card_image_line2_suffix under the property name suffix.
    fun getSuffix(): String = suffix
    fun getTitle(): String? = title
    // Returns a Row, like transaction_id_prefix, rather than a plain string, so the text comes
    // with whatever else Row carries.
    fun getTotal_points_earned_text(): Row = total_points_earned_text
    // Returns the Row from the transaction_id_prefix key. It is declared non-null but, like the
    // other required fields, can be null after parsing when the key is missing.
    fun getTransaction_id_prefix(): Row = transaction_id_prefix
}
