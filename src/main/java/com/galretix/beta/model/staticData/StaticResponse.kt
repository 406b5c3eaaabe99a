/*
 * Acts as the top-level holder that ties one nullable object per app page to its own static-data
 * type; absent pages stay null, so every access needs a null check.
 */
package com.galretix.beta.model.staticData

class StaticResponse {
    var home_page: HomePageStaticData? = null
    var offerpage: OfferClassStaticData? = null
    var transaction_page: TransactionStaticData? = null
    /**
     * Reuses TransactionStaticData, so notifications share the row_left and no_data shape of the
     * transaction page.
     */
    var notifications_page: TransactionStaticData? = null
    var my_profile: ProfileStaticData? = null
    var my_membership_page: MyMembershipStaticData? = null
    /**
     * Reuses HomePageStaticData for the card details page instead of a dedicated type.
     */
    var my_membership_card_details_page: HomePageStaticData? = null
    var signup_page: SignUpStaticData? = null
    var logout_page: LogoutStaticData? = null
    var mobile_verification_page: MobileValidationStaticData? = null
    var cards_created_twid_page: CardCreatedStaticPage? = null
    var membership_cards_found_page: MembershipCardFoundPage? = null
    var pay_at_store_page: PayAtStoreStaticData? = null
    var pay_now_page: PayNowStaticData? = null
}
