/*
 * Declares an abstract base for a generated data binding: it holds a CustomerDetails model field
 * and the two view references that a subclass supplies through the constructor. The subclass
 * passes its component, root and local field count, which go straight to ViewDataBinding, and it
 * must implement setCustomerDetails to store the model and schedule its own binding pass.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galretix.beta.model.autoGeneratePojo.CustomerDetails;

/**
 * Takes thirty-two views but keeps only container and titleText. A subclass must pass its binding
 * slots cast to these parameter types in exactly this order. A wrong order fails on a cast, or
 * quietly stores the wrong view when the types happen to match.
 */
public abstract class CustomerDetailsBaseBinding extends ViewDataBinding {
    /**
     * Nothing here assigns this field, so it stays null until a subclass's setCustomerDetails
     * stores a value for that subclass's binding pass to read.
     */
    protected CustomerDetails customerDetails;
    // views
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView titleText;

    protected CustomerDetailsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView address
            , TextView bankDetailsText
            , TextView helpText
            , TextView cancelCheckout
            , TextView checkoutTitle
            , ConstraintLayout createPaymentButtonLayout
            , CardView creditDebittimeCurrency
            , TextView creditText
            , TextView customerType
            , TextView debitText
            , HorizontalScrollView horizontalScrollView
            , TextView interestText
            , ImageView partnerLogo
            , RelativeLayout relativeEmailPhone
            , RelativeLayout relativeEmailPhoneLine
            , TextView tokenizedBankingText
            , TextView totalOrderAmount
            , TextView totalOrderPrpductsQuantity
            , TextView totalPayAmount
            , TextView totalProductItemsText
            , LinearLayout totalTaxLayout
            , ImageView appLogo
            , RelativeLayout upLayout
            , RelativeLayout container
            , TextView userEmail
            , TextView userName
            , TextView userPhone
            , ConstraintLayout visaContainer
            , ImageView visaTrack
            , TextView view
            , ImageView visaVisa
            , TextView titleText
    ) {
        // The local field count is passed through unchanged, so ViewDataBinding tracks exactly as
        // many observable fields as the subclass declares.
        super(_bindingComponent, _root, _localFieldCount);
        // Stored as given with no check, so the @NonNull on these fields holds only if the
        // subclass passes real views in these two positions.
        this.container = container;
        this.titleText = titleText;
    }

    /**
     * Accepts null.
     */
    public abstract void setCustomerDetails(@Nullable CustomerDetails modelOldCustomerDetails);


}
