/*
 * Turns an Android layout resource id and an inflated root view into the data binding object for
 * that layout, and turns a binding tag or a variable id back into a name. getDataBinder looks the
 * resource id up in the static layoutIds table to get a local index from 1 to 58, requires the
 * view to carry a tag, and passes the index to one of two factory methods chosen by blocks of 50.
 * Each factory case checks that the tag reads "layout/<name>_0" for its own layout and then builds
 * the matching binding class, or throws. getLayoutId goes the other way using reflection on
 * R.layout, and convertBrIdToString reads a fixed name array. The static table is filled when the
 * class loads, so every lookup sees all 58 entries.
 */
package com.galretix.beta;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fashalot.R;
import com.galretix.beta.databinding.CongratsBindingImpl;
import com.galretix.beta.databinding.TabsBindingImpl;
import com.galretix.beta.databinding.PayOfflineBinding2;
import com.galretix.beta.databinding.NewPaymentSummaryBinding;
import com.galretix.beta.databinding.NewPaymentSummaryBindingImpl;
import com.galretix.beta.databinding.CustomerSupportBinding2;
import com.galretix.beta.databinding.OffersPagerBinding;
import com.galretix.beta.databinding.TabbedPagerBinding;
import com.galretix.beta.databinding.ToolbarBinding2;
import com.galretix.beta.databinding.CouponListBinding2;
import com.galretix.beta.databinding.MembershipCardBinding;
import com.galretix.beta.databinding.OffersListBinding;
import com.galretix.beta.databinding.TransactionHistoryBinding2;
import com.galretix.beta.databinding.ToolbarBinding3;
import com.galretix.beta.databinding.ApplyVoucherBinding;
import com.galretix.beta.databinding.EditProfileBinding;
import com.galretix.beta.databinding.MyProfileBinding;
import com.galretix.beta.databinding.InvoiceListBinding;
import com.galretix.beta.databinding.SignupFlowBindingImpl;
import com.galretix.beta.databinding.NotificationListBinding;
import com.galretix.beta.databinding.OfferDetailsBindingImpl;
import com.galretix.beta.databinding.OfferDetailsBindingImpl2;
import com.galretix.beta.databinding.PayNowBinding;
import com.galretix.beta.databinding.WebViewBinding;
import com.galretix.beta.databinding.GiftCardDetailsBinding;
import com.galretix.beta.databinding.CardDetailsBindingImpl;
import com.galretix.beta.databinding.NameFieldsBindingImpl;
import com.galretix.beta.databinding.MembershipCardBindingImpl;
import com.galretix.beta.databinding.HomeBindingImpl;
import com.galretix.beta.databinding.AddUserMembershipCardBindingImpl;
import com.galretix.beta.databinding.BrandCardBinding;
import com.galretix.beta.databinding.ToggleBindingImpl;
import com.galretix.beta.databinding.OtpVerificationBinding2;
import com.galretix.beta.databinding.MembershipCardOtpVerifyBinding;
import com.galretix.beta.databinding.BankSearchBinding;
import com.galretix.beta.databinding.MembershipCardAddedBinding;
import com.galretix.beta.databinding.CustomerDetailsBindingImpl;
import com.galretix.beta.databinding.CouponDetailsBinding;
import com.galretix.beta.databinding.GiftCardDetailsBinding2;
import com.galretix.beta.databinding.GiftCardListBindingImpl;
import com.galretix.beta.databinding.FaqPageBinding;
import com.galretix.beta.databinding.GiftCardDetailsBindingImpl;
import com.galretix.beta.databinding.VoucherDetailsBinding;
import com.galretix.beta.databinding.MembershipCardDetailsBindingImpl;
import com.galretix.beta.databinding.MyMembershipBindingImpl;
import com.galretix.beta.databinding.MembershipCardsFoundBindingImpl;
import com.galretix.beta.databinding.SignupPageBindingImpl;
import com.galretix.beta.databinding.SignupVerificationBinding;
import com.galretix.beta.databinding.OnlinePaymentOptionBinding;
import com.galretix.beta.databinding.MobileVerificationBindingImpl;
import com.galretix.beta.databinding.AddUserMembershipCardBindingImpl2;
import com.galretix.beta.databinding.AddMembershipCardBindingImpl;
import com.galretix.beta.databinding.SpendOfflineFeedbackBindingImpl;
import com.galretix.beta.databinding.OfflinePaymentConfirmationBindingImpl;
import com.galretix.beta.databinding.AddBrandCardViewBindingImpl;
import com.galretix.beta.databinding.SignUpOtpBinding;
import com.galretix.beta.databinding.CardsCreatedBinding;
import com.galretix.beta.databinding.BudgetWishlistBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Plugs into the data binding library as a mapper, answering for the layouts in layoutIds only;
 * anything else comes back as null or 0 from these methods.
 */
public class LayoutBinderMapper extends androidx.databinding.DataBinderMapper {

    // Maps layout resource ids to local indexes 1..58 used by the factory switches below.
    private static final SparseIntArray layoutIds = new SparseIntArray(58);

    static {
        // Each put ties an R.layout id to the index used as a case label in
        // createBindingFirstRange or createBindingSecondRange, so the two must change together.
        // Indexes start at 1 because SparseIntArray.get returns 0 for a missing key, and the
        // callers treat 0 as "not held here". A repeated resource id would overwrite the earlier
        // index.
        layoutIds.put(R.layout.add_card_otp_verification, 1);
        layoutIds.put(R.layout.apply_coupan_code, 2);
        layoutIds.put(R.layout.apply_voucher_item, 3);
        layoutIds.put(R.layout.bank_list_fragment, 4);
        layoutIds.put(R.layout.card_added_confirmation, 5);
        layoutIds.put(R.layout.card_layout, 6);
        layoutIds.put(R.layout.coupon_popup, 7);
        layoutIds.put(R.layout.dineout_summary, 8);
        layoutIds.put(R.layout.fragment_add_bank_card, 9);
        layoutIds.put(R.layout.fragment_add_brand_layout, 10);
        layoutIds.put(R.layout.fragment_add_card_confirmation, 11);
        layoutIds.put(R.layout.fragment_add_cards, 12);
        layoutIds.put(R.layout.fragment_brand_otp_layout, 13);
        layoutIds.put(R.layout.fragment_congratulations, 14);
        layoutIds.put(R.layout.fragment_customer_suppot, 15);
        layoutIds.put(R.layout.fragment_edit_card, 16);
        layoutIds.put(R.layout.fragment_edit_profile, 17);
        layoutIds.put(R.layout.fragment_faq_layout, 18);
        layoutIds.put(R.layout.fragment_gift_card, 19);
        layoutIds.put(R.layout.fragment_gift_card_details, 20);
        layoutIds.put(R.layout.fragment_giftcard_layout, 21);
        layoutIds.put(R.layout.fragment_home, 22);
        layoutIds.put(R.layout.fragment_loyalti_cards, 23);
        layoutIds.put(R.layout.fragment_my_gift_cards_list, 24);
        layoutIds.put(R.layout.fragment_my_membership_card_details, 25);
        layoutIds.put(R.layout.fragment_my_membership_cards, 26);
        layoutIds.put(R.layout.fragment_my_offers, 27);
        layoutIds.put(R.layout.fragment_my_offerslist, 28);
        layoutIds.put(R.layout.fragment_my_offerslist_spend, 29);
        layoutIds.put(R.layout.fragment_my_profile, 30);
        layoutIds.put(R.layout.fragment_myinvoices, 31);
        layoutIds.put(R.layout.fragment_new_login, 32);
        layoutIds.put(R.layout.fragment_notification, 33);
        layoutIds.put(R.layout.fragment_offer_details, 34);
        layoutIds.put(R.layout.fragment_offer_details_dialog, 35);
        layoutIds.put(R.layout.fragment_partner_details, 36);
        layoutIds.put(R.layout.fragment_pay_at_haldigram, 37);
        layoutIds.put(R.layout.fragment_payment_confirmation, 38);
        layoutIds.put(R.layout.fragment_rate_exp, 39);
        layoutIds.put(R.layout.fragment_split_pay, 40);
        layoutIds.put(R.layout.fragment_transaction, 41);
        layoutIds.put(R.layout.fragment_transaction_history, 42);
        layoutIds.put(R.layout.fragment_webview, 43);
        layoutIds.put(R.layout.giftcard_layout, 44);
        layoutIds.put(R.layout.layout_my_cards_edit, 45);
        layoutIds.put(R.layout.mobile_number_verification_layout, 46);
        layoutIds.put(R.layout.name_verification_layout, 47);
        layoutIds.put(R.layout.new_login_layout, 48);
        layoutIds.put(R.layout.online_payment_fragment, 49);
        layoutIds.put(R.layout.otp_layout, 50);
        layoutIds.put(R.layout.our_partners_row, 51);
        layoutIds.put(R.layout.our_partners_row_new, 52);
        layoutIds.put(R.layout.payment_summary, 53);
        layoutIds.put(R.layout.toolbar, 54);
        layoutIds.put(R.layout.toolbar_blue_bg, 55);
        layoutIds.put(R.layout.top_background, 56);
        layoutIds.put(R.layout.welcome_dialog, 57);
        // Index 58 is the highest, which lands in the second block of 50; an index above 100 would
        // need a third case in getDataBinder and a third factory method.
        layoutIds.put(R.layout.wishlist_fragment, 58);
    }

    /**
     * Serves indexes 1 to 50. Every case follows one pattern: compare the view's tag with the
     * literal "layout/<name>_0" for that layout, construct the binding on a match, otherwise
     * throw. Calling equals on the literal means a null tag just fails the match instead of
     * raising a NullPointerException, though getDataBinder has already rejected null tags before
     * calling here.
     */
    private final ViewDataBinding createBindingFirstRange(DataBindingComponent component, View view, int layoutId, Object tag) {
        switch (layoutId) {
            case 1: {
                // For example, a view inflated from add_card_otp_verification carries the tag
                // "layout/add_card_otp_verification_0", matches here, and gets a
                // MembershipCardOtpVerifyBinding wrapping that view.
                if ("layout/add_card_otp_verification_0".equals(tag)) {
                    return new MembershipCardOtpVerifyBinding(component, view);
                }
                // A view that maps to index 1 but whose tag names a different layout ends up here;
                // the message shows the tag that arrived so the mismatch can be traced.
                throw new IllegalArgumentException("The tag for add_card_otp_verification is invalid. Received: " + tag);
            }
            case 2: {
                if ("layout/apply_coupan_code_0".equals(tag)) {
                    return new CouponListBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for apply_coupan_code is invalid. Received: " + tag);
            }
            case 3: {
                if ("layout/apply_voucher_item_0".equals(tag)) {
                    return new ApplyVoucherBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for apply_voucher_item is invalid. Received: " + tag);
            }
            case 4: {
                if ("layout/bank_list_fragment_0".equals(tag)) {
                    return new BankSearchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for bank_list_fragment is invalid. Received: " + tag);
            }
            case 5: {
                if ("layout/card_added_confirmation_0".equals(tag)) {
                    return new MembershipCardAddedBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for card_added_confirmation is invalid. Received: " + tag);
            }
            case 6: {
                if ("layout/card_layout_0".equals(tag)) {
                    // The binding class for a layout is fixed only by this case label, not by any
                    // likeness of names: card_layout yields CustomerDetailsBindingImpl, so check
                    // the switch rather than guess from class names.
                    return new CustomerDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for card_layout is invalid. Received: " + tag);
            }
            case 7: {
                if ("layout/coupon_popup_0".equals(tag)) {
                    return new CouponDetailsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for coupon_popup is invalid. Received: " + tag);
            }
            case 8: {
                if ("layout/dineout_summary_0".equals(tag)) {
                    // dineout_summary builds NewPaymentSummaryBindingImpl, while payment_summary
                    // at index 53 builds the separate class NewPaymentSummaryBinding; the two
                    // layouts do not share a binding class.
                    return new NewPaymentSummaryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dineout_summary is invalid. Received: " + tag);
            }
            case 9: {
                if ("layout/fragment_add_bank_card_0".equals(tag)) {
                    return new MembershipCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_add_bank_card is invalid. Received: " + tag);
            }
            case 10: {
                if ("layout/fragment_add_brand_layout_0".equals(tag)) {
                    // fragment_add_brand_layout uses AddUserMembershipCardBindingImpl;
                    // our_partners_row at index 51 uses the distinct
                    // AddUserMembershipCardBindingImpl2.
                    return new AddUserMembershipCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_add_brand_layout is invalid. Received: " + tag);
            }
            case 11: {
                if ("layout/fragment_add_card_confirmation_0".equals(tag)) {
                    return new BrandCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_add_card_confirmation is invalid. Received: " + tag);
            }
            case 12: {
                if ("layout/fragment_add_cards_0".equals(tag)) {
                    // fragment_add_cards maps to ToggleBindingImpl, another case where the class
                    // name gives no hint of the layout.
                    return new ToggleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_add_cards is invalid. Received: " + tag);
            }
            case 13: {
                if ("layout/fragment_brand_otp_layout_0".equals(tag)) {
                    return new OtpVerificationBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_brand_otp_layout is invalid. Received: " + tag);
            }
            case 14: {
                if ("layout/fragment_congratulations_0".equals(tag)) {
                    return new CongratsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_congratulations is invalid. Received: " + tag);
            }
            case 15: {
                if ("layout/fragment_customer_suppot_0".equals(tag)) {
                    return new CustomerSupportBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_customer_suppot is invalid. Received: " + tag);
            }
            case 16: {
                if ("layout/fragment_edit_card_0".equals(tag)) {
                    return new MembershipCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_edit_card is invalid. Received: " + tag);
            }
            case 17: {
                if ("layout/fragment_edit_profile_0".equals(tag)) {
                    return new EditProfileBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
            }
            case 18: {
                if ("layout/fragment_faq_layout_0".equals(tag)) {
                    return new FaqPageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_faq_layout is invalid. Received: " + tag);
            }
            case 19: {
                if ("layout/fragment_gift_card_0".equals(tag)) {
                    // Three gift card layouts use three different classes: fragment_gift_card here
                    // gets GiftCardDetailsBindingImpl, fragment_gift_card_details gets
                    // GiftCardDetailsBinding2, and giftcard_layout at index 44 gets
                    // GiftCardDetailsBinding.
                    return new GiftCardDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_gift_card is invalid. Received: " + tag);
            }
            case 20: {
                if ("layout/fragment_gift_card_details_0".equals(tag)) {
                    return new GiftCardDetailsBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_gift_card_details is invalid. Received: " + tag);
            }
            case 21: {
                if ("layout/fragment_giftcard_layout_0".equals(tag)) {
                    return new GiftCardListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_giftcard_layout is invalid. Received: " + tag);
            }
            case 22: {
                if ("layout/fragment_home_0".equals(tag)) {
                    return new HomeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
            }
            case 23: {
                if ("layout/fragment_loyalti_cards_0".equals(tag)) {
                    return new MembershipCardsFoundBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_loyalti_cards is invalid. Received: " + tag);
            }
            case 24: {
                if ("layout/fragment_my_gift_cards_list_0".equals(tag)) {
                    return new VoucherDetailsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_my_gift_cards_list is invalid. Received: " + tag);
            }
            case 25: {
                if ("layout/fragment_my_membership_card_details_0".equals(tag)) {
                    return new MembershipCardDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_my_membership_card_details is invalid. Received: " + tag);
            }
            case 26: {
                if ("layout/fragment_my_membership_cards_0".equals(tag)) {
                    return new MyMembershipBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_my_membership_cards is invalid. Received: " + tag);
            }
            case 27: {
                if ("layout/fragment_my_offers_0".equals(tag)) {
                    // fragment_my_offers builds TabsBindingImpl, while the two offers list layouts
                    // that follow build OffersPagerBinding and OffersListBinding.
                    return new TabsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_my_offers is invalid. Received: " + tag);
            }
            case 28: {
                if ("layout/fragment_my_offerslist_0".equals(tag)) {
                    return new OffersPagerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_my_offerslist is invalid. Received: " + tag);
            }
            case 29: {
                if ("layout/fragment_my_offerslist_spend_0".equals(tag)) {
                    return new OffersListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_my_offerslist_spend is invalid. Received: " + tag);
            }
            case 30: {
                if ("layout/fragment_my_profile_0".equals(tag)) {
                    return new MyProfileBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_my_profile is invalid. Received: " + tag);
            }
            case 31: {
                if ("layout/fragment_myinvoices_0".equals(tag)) {
                    return new InvoiceListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_myinvoices is invalid. Received: " + tag);
            }
            case 32: {
                if ("layout/fragment_new_login_0".equals(tag)) {
                    return new SignupFlowBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_new_login is invalid. Received: " + tag);
            }
            case 33: {
                if ("layout/fragment_notification_0".equals(tag)) {
                    return new NotificationListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
            }
            case 34: {
                if ("layout/fragment_offer_details_0".equals(tag)) {
                    // The page and dialog versions of offer details get separate classes,
                    // OfferDetailsBindingImpl here and OfferDetailsBindingImpl2 for
                    // fragment_offer_details_dialog.
                    return new OfferDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_offer_details is invalid. Received: " + tag);
            }
            case 35: {
                if ("layout/fragment_offer_details_dialog_0".equals(tag)) {
                    return new OfferDetailsBindingImpl2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_offer_details_dialog is invalid. Received: " + tag);
            }
            case 36: {
                if ("layout/fragment_partner_details_0".equals(tag)) {
                    return new AddBrandCardViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_partner_details is invalid. Received: " + tag);
            }
            case 37: {
                if ("layout/fragment_pay_at_haldigram_0".equals(tag)) {
                    return new PayNowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pay_at_haldigram is invalid. Received: " + tag);
            }
            case 38: {
                if ("layout/fragment_payment_confirmation_0".equals(tag)) {
                    return new OfflinePaymentConfirmationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_payment_confirmation is invalid. Received: " + tag);
            }
            case 39: {
                if ("layout/fragment_rate_exp_0".equals(tag)) {
                    return new SpendOfflineFeedbackBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_rate_exp is invalid. Received: " + tag);
            }
            case 40: {
                if ("layout/fragment_split_pay_0".equals(tag)) {
                    return new PayOfflineBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_split_pay is invalid. Received: " + tag);
            }
            case 41: {
                if ("layout/fragment_transaction_0".equals(tag)) {
                    return new TabbedPagerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_transaction is invalid. Received: " + tag);
            }
            case 42: {
                if ("layout/fragment_transaction_history_0".equals(tag)) {
                    return new TransactionHistoryBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_transaction_history is invalid. Received: " + tag);
            }
            case 43: {
                if ("layout/fragment_webview_0".equals(tag)) {
                    return new WebViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
            }
            case 44: {
                if ("layout/giftcard_layout_0".equals(tag)) {
                    return new GiftCardDetailsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for giftcard_layout is invalid. Received: " + tag);
            }
            case 45: {
                if ("layout/layout_my_cards_edit_0".equals(tag)) {
                    return new CardDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_my_cards_edit is invalid. Received: " + tag);
            }
            case 46: {
                if ("layout/mobile_number_verification_layout_0".equals(tag)) {
                    return new SignupPageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for mobile_number_verification_layout is invalid. Received: " + tag);
            }
            case 47: {
                if ("layout/name_verification_layout_0".equals(tag)) {
                    return new NameFieldsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for name_verification_layout is invalid. Received: " + tag);
            }
            case 48: {
                if ("layout/new_login_layout_0".equals(tag)) {
                    return new SignupVerificationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for new_login_layout is invalid. Received: " + tag);
            }
            case 49: {
                if ("layout/online_payment_fragment_0".equals(tag)) {
                    return new OnlinePaymentOptionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for online_payment_fragment is invalid. Received: " + tag);
            }
            case 50: {
                if ("layout/otp_layout_0".equals(tag)) {
                    // Index 50 is the last case in this method; (50 - 1) / 50 is 0, so
                    // getDataBinder sends it here rather than to the second range.
                    return new MobileVerificationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for otp_layout is invalid. Received: " + tag);
            }
        }
        // Reached only for an index with no case here, such as 51 or above; getDataBinder sends
        // just 1 to 50 to this method, so through that path it does not happen.
        return null;
    }

    /**
     * Serves indexes 51 to 58 with the same tag check and throw as the first range; getDataBinder
     * sends an index here when (index - 1) / 50 is 1.
     */
    private final ViewDataBinding createBindingSecondRange(DataBindingComponent component, View view, int layoutId, Object tag) {
        switch (layoutId) {
            case 51: {
                if ("layout/our_partners_row_0".equals(tag)) {
                    return new AddUserMembershipCardBindingImpl2(component, view);
                }
                throw new IllegalArgumentException("The tag for our_partners_row is invalid. Received: " + tag);
            }
            case 52: {
                if ("layout/our_partners_row_new_0".equals(tag)) {
                    return new AddMembershipCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for our_partners_row_new is invalid. Received: " + tag);
            }
            case 53: {
                if ("layout/payment_summary_0".equals(tag)) {
                    // payment_summary builds NewPaymentSummaryBinding, which is not the
                    // NewPaymentSummaryBindingImpl returned for dineout_summary at index 8.
                    return new NewPaymentSummaryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for payment_summary is invalid. Received: " + tag);
            }
            case 54: {
                if ("layout/toolbar_0".equals(tag)) {
                    return new ToolbarBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
            }
            case 55: {
                if ("layout/toolbar_blue_bg_0".equals(tag)) {
                    return new ToolbarBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_blue_bg is invalid. Received: " + tag);
            }
            case 56: {
                if ("layout/top_background_0".equals(tag)) {
                    // top_background builds SignUpOtpBinding; as elsewhere, only the case label
                    // links the layout to the class.
                    return new SignUpOtpBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for top_background is invalid. Received: " + tag);
            }
            case 57: {
                if ("layout/welcome_dialog_0".equals(tag)) {
                    return new CardsCreatedBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for welcome_dialog is invalid. Received: " + tag);
            }
            case 58: {
                if ("layout/wishlist_fragment_0".equals(tag)) {
                    return new BudgetWishlistBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for wishlist_fragment is invalid. Received: " + tag);
            }
        }
        // Returned only for an index from 51 to 100 that has no case; with the current table,
        // which ends at 58, getDataBinder does not pass such an index.
        return null;
    }

    /**
     * Entry point for a single root view: table lookup, tag check, block choice, then the
     * factory's own tag match. A null return means the layout id is not in layoutIds; a held
     * layout with a missing or wrong tag throws instead of returning null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown resource id gives 0 from SparseIntArray.get, which fails the test below and
        // falls through to return null without touching the view.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read once and handed to the factory, so the view's tag must already be
            // set to the "layout/<name>_0" form when this runs.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Local indexes are split into blocks of 50, one factory method per block.
            switch((localizedLayoutId - 1) / 50) {
                // Worked blocks: index 1 gives 0 / 50 = 0 and index 50 gives 49 / 50 = 0, both
                // first range; index 51 gives 50 / 50 = 1 and index 58 gives 57 / 50 = 1, both
                // second range.
                case 0: {
                    return createBindingFirstRange(component, view, localizedLayoutId, tag);
                }
                case 1: {
                    return createBindingSecondRange(component, view, localizedLayoutId, tag);
                }
            }
        }
        // Also the result when the switch finds no block, which the 1 to 58 range of the table
        // rules out today.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            if(views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // The reverse of the tag check above: "layout/<name>_0" gives R.layout.<name>, or 0 for a
        // tag of a layout this mapper does not hold.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            // The prefix and suffix checks guarantee at least nine characters, so the substring
            // bounds are safe. For "layout/toolbar_0", which is 16 characters, substring(7, 14)
            // gives "toolbar", and R.layout.toolbar is read as a static int field. For "layout/_0"
            // the name is empty, getField finds nothing, and the catch below returns 0.
            int id = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
            // A field that exists in R.layout but has no entry in layoutIds still yields 0, so
            // this method answers only for the 58 layouts this mapper can bind.
            return layoutIds.get(id) > 0 ? id : 0;
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    // The variable ids the binding classes pass to notifyPropertyChanged, by name.
    private static final String[] brNames = {
            "_all", "page", "heading", null, "cardDetails", "cardPage", "couponList", "customerDetails", "page",
            "editProfile", null, "firstNameStatic", null, "page", "feedback", "giftCardDetailsPage", null, null,
            "homePage", "signup", "page", "membershipCardAddedPage", "cardDetails", "otpVerify",
            "giftCardDetails", "promocode", "couponDetails", null, "payNowPage", "page", null, "page",
            "summary", null, "page", "title", "toggle", "signupPage", null, "subtitle", "mobileVerification",
            "verificationPage", null, null, "wishlist"
    };

    /**
     * The array index is the variable id. Id 0 gives "_all" and id 44 gives "wishlist". Slots
     * holding null, such as id 3, give null, as does any id below 0 or at or past the array length
     * of 45. Some names, such as "page", sit at several ids, so the mapping works from id to name
     * only.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return localId >= 0 && localId < brNames.length ? brNames[localId] : null;
    }

    /**
     * Returns a new one-element list on each call, holding a fresh instance of the base adapters
     * mapper from the data binding library; the capacity of 1 matches that single entry.
     */
    @Override
    public List<androidx.databinding.DataBinderMapper> collectDependencies() {
        ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
