/*
 * Declares the view fields and page model shared by the cards-created bindings; a subclass
 * supplies the views from its slot array and reads the page when it binds.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.galretix.beta.model.autoGeneratePojo.CardsCreatedTwidPage;

public abstract class CardsCreatedBaseBinding extends ViewDataBinding {
    /**
     * Page whose row and button texts the subclass copies into the views; a null page yields null
     * texts.
     */
    protected CardsCreatedTwidPage cardsCreatedPage;
    // views
    @NonNull
    public final Button button;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    protected CardsCreatedBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button button
            , ImageView imageIcon
            , TextView titleText
            , TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }


}
