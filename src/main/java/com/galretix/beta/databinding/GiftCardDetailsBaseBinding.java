/*
 * Base binding for the gift-card details screen: it takes the mapped views from a subclass's slot
 * array, keeps the container view as a field, and declares the setter through which the page model
 * reaches the subclass's binding pass.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galretix.beta.model.autoGeneratePojo.GiftCardDetailsPage;
import com.galretix.beta.utils.NonScrollListView;

public abstract class GiftCardDetailsBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final LinearLayout container;
    /**
     * Model read by the subclass's executeBindings; set it through setGiftCardDetailsPage so a
     * rebind is scheduled.
     */
    protected GiftCardDetailsPage giftCardDetailsPage;

    protected GiftCardDetailsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView amount
            , TextView description
            , LinearLayout discountAmountLayout
            , TextView discountedamount
            , NonScrollListView giftQuantity
            , ImageView giftQuantityminus
            , ImageView giftQuantityplus
            , RelativeLayout layoutRelativelayout
            , ImageView logo
            , LinearLayout container
            , TextView offerAppliedText
            , LinearLayout offerLayout
            , TextView quantity
            , TextView saving
            , TextView title
            , LinearLayout totalAmount
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.container = container;
    }

    /**
     * Implementations store the page, mark it dirty and request a rebind rather than updating
     * views at once.
     */
    public abstract void setGiftCardDetailsPage(@Nullable GiftCardDetailsPage modelOldGiftCardDetailsPage);


}
