/*
 * Declares the common shape of the card-details binding. It keeps the root card layout and the two
 * row text views that a subclass writes to. It also holds the current CardDetails, which that
 * subclass reads on each rebind. The constructor accepts more views than it stores as fields.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galretix.beta.model.autoGeneratePojo.CardDetails;

public abstract class CardDetailsBindingBase extends ViewDataBinding {
    public final RelativeLayout cardLayout;
    public final TextView rowLeftText;
    public final TextView rowRightText;

    /**
     * Read by the subclass on every rebind; a null value leaves both row texts empty.
     */
    protected CardDetails mCardDetails;

    protected CardDetailsBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , TextView cardName, TextView cardNumber, RelativeLayout imageLogo
            , RelativeLayout cardLayout, LinearLayout layoutBottom, LinearLayout layoutName
            , ImageView option, TextView rowLeftText, ImageView profileImage
            , TextView textPoint, TextView textValue, TextView rowRightText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.cardLayout = cardLayout;

        this.rowLeftText = rowLeftText;
        this.rowRightText = rowRightText;

    }

    public abstract void setCardDetails(CardDetails cardDetails);

}
