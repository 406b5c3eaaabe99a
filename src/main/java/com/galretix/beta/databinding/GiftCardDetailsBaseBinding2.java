/*
 * Abstract base for a gift card details binding. It holds the two bindable variables, title and
 * giftCardDetails, and the included toolbar binding, while subclasses supply the setters and the
 * binding logic.
 */
package com.galretix.beta.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galretix.beta.model.autoGeneratePojo.MyGiftCardDetailsPage;

public abstract class GiftCardDetailsBaseBinding2 extends ViewDataBinding {

    /**
     * Protected so that subclass setters can store values which their executeBindings later reads.
     */
    protected String title;
    protected MyGiftCardDetailsPage giftCardDetails;
    public final ToolbarBinding layoutToolbar;

    protected GiftCardDetailsBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView amount
        , android.widget.TextView cardName
        , android.widget.LinearLayout detailsLayout
        , android.widget.TextView detailsText
        , android.widget.RelativeLayout giftDetails
        , android.widget.LinearLayout howToRedeenLayout
        , android.widget.ImageView image
        , android.widget.LinearLayout imageLayout
        , android.widget.RelativeLayout imageLogo
        , android.widget.RelativeLayout layoutBackground
        , ToolbarBinding layoutToolbar
        , android.widget.TextView number
        , android.widget.TextView pin
        , android.widget.TextView redeemText
        , com.facebook.shimmer.ShimmerFrameLayout shimmerViewContainer
        , android.widget.TextView termandcon
        , android.widget.LinearLayout termandconLayout
        , android.widget.LinearLayout validityLayout
        , android.widget.TextView validitytext
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutToolbar = layoutToolbar;
        // Registers the included toolbar binding as contained by this one, so its rebind requests
        // are routed through this binding.
        setContainedBinding(this.layoutToolbar);
    }

    /**
     * Implemented by GiftCardDetailsBinding2, which stores the value and marks bit 0x4.
     */
    public abstract void setTitle(String Title);

    public abstract void setGiftCardDetails(MyGiftCardDetailsPage GiftCardDetails);
}
