/*
 * Abstract binding base for the voucher details screen. It keeps one reference, the included
 * toolbar binding, and one string variable, voucherCode. The subclass passes all thirty-four
 * inflated views by position and implements setVoucherCode. getVoucherCode returns the stored
 * code, which is null until a setter assigns it.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Base for the voucher details screen. Of the views passed in, only the included toolbar binding
 * is kept as a field. voucherCode is the value bound into the toolbar title.
 */
public abstract class FragmentMyGiftCardsListBinding extends ViewDataBinding {
    /**
     * Filled from the toolbar parameter, the seventeenth view argument. It is the only
     * ToolbarBinding slot, so a misplaced argument there fails to compile rather than binding the
     * wrong view.
     */
    public final ToolbarBinding toolbarBinding;
    protected String voucherCode;

    protected FragmentMyGiftCardsListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button claimNow
        , TextView claims
        , TextView expires
        , TextView expireyDate
        , Button addGift
        , LinearLayout bottomSheet
        , ConstraintLayout claimLayout
        , TextView detailsContent
        , View emptyLayout
        , RecyclerView giftList
        , TextView howRedeem
        , TextView howToRedeemContent
        , ImageView imageLeft
        , ImageView imageLeft1
        , ImageView imageRight1
        , ImageView imageRight3
        , ToolbarBinding toolbar
        , RelativeLayout mainLayout
        , RelativeLayout mainLayout1
        , NestedScrollView nestedScroll
        , TextView numberClaims
        , RelativeLayout relativeLayout3
        , ImageView right3
        , ShimmerFrameLayout shimmerViewContainer
        , ShimmerFrameLayout shimmerViewLoadMore
        , TextView termText
        , ImageView terms
        , LinearLayout termsConditions
        , TextView termsView
        , TextView textVoucher
        , ConstraintLayout topLayout
        , View view2
        , ConstraintLayout voucherDetails
        , RelativeLayout voucherLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        // The field name differs from the parameter name: callers use toolbarBinding, not toolbar.
        this.toolbarBinding = toolbar;
        // Registers the included toolbar as a child binding contained by this one.
        setContainedBinding(this.toolbarBinding);
    }
    /**
     * VoucherDetailsBinding stores the code, marks it dirty and schedules a rebind. The value ends
     * up as the toolbar title.
     */
    public abstract void setVoucherCode(String voucherCode);

    public String getVoucherCode() {
        return voucherCode;
    }
}
