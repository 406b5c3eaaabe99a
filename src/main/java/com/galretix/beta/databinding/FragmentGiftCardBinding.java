/*
 * Abstract binding base for the gift card details screen. It combines direct view fields with two
 * nested bindings, the gift card layout and a blue toolbar. The constructor stores the views
 * callers use and registers both nested bindings as contained, so they are rebound together with
 * this one. The GiftCardDetailsPage model lives in mGiftCardDetailsPage, which subclasses write
 * and getGiftCardDetailsPage returns.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.galretix.beta.model.autoGeneratePojo.GiftCardDetailsPage;

/**
 * Holds the gift card details views that callers reach directly, plus the two nested layouts.
 * Subclasses supply the views and implement the page setter.
 */
public abstract class FragmentGiftCardBinding extends ViewDataBinding {

    public final GiftCardDetailsBaseBinding giftCardLayout;
    public final ToolbarBaseBinding toolbarBlueBg;
    public final RelativeLayout priceLayout;
    public final TextView lowBalanceText;
    public final LinearLayout termsContainer;

    public final TextView galreTixText;

    /**
     * Null until a subclass stores a page.
     */
    protected GiftCardDetailsPage mGiftCardDetailsPage;

    /**
     * The parameter order must match the casts in the subclass's super call. Only some views are
     * kept as fields; the rest are accepted and not stored.
     */
    protected FragmentGiftCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button checkout, View emptyLayout, ImageView howtoredem, LinearLayout howtoredemLayout
            , ImageView imageTooltip, GiftCardDetailsBaseBinding giftCardLayout, ToolbarBaseBinding toolbarBlueBg
            , RelativeLayout priceLayout, TextView lowBalanceText, LinearLayout termsContainer, TextView redeemText
            , ShimmerFrameLayout shimmerViewContainer, TextView tcText, ImageView termandcon, LinearLayout termandconLayout
            , TextView galreTixText, ImageView twidImageClick, TextView twidbal, LinearLayout buttom2
            , TextView twidprice, View view1) {
        super(_bindingComponent, _root, _localFieldCount);

        this.giftCardLayout = giftCardLayout;
        // Registers the nested binding with this one so its rebind requests route through this
        // binding.
        setContainedBinding(this.giftCardLayout);
        this.toolbarBlueBg = toolbarBlueBg;
        // Registered in the same way as the gift card layout, right after its field is set.
        setContainedBinding(this.toolbarBlueBg);
        this.priceLayout = priceLayout;

        this.lowBalanceText = lowBalanceText;
        this.termsContainer = termsContainer;
        // galreTixText is the sixteenth view argument. lowBalanceText, redeemText, tcText,
        // galreTixText, twidbal and twidprice all share the TextView type, so a misordered
        // subclass call still compiles but leaves these fields on the wrong views.
        this.galreTixText = galreTixText;
    }

    /**
     * Implementations store the page, mark it dirty and schedule a rebind.
     */
    public abstract void setGiftCardDetailsPage(GiftCardDetailsPage giftCardDetailsPage);

    public GiftCardDetailsPage getGiftCardDetailsPage() {
        return mGiftCardDetailsPage;
    }
}
