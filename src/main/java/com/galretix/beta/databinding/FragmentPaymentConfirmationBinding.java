/*
 * Abstract binding base for an offline payment confirmation layout with one
 * OfflinePaymentConfirmationPage value. The constructor forwards the root and field count to
 * ViewDataBinding and keeps the button for callers. The subclass's setPage takes a nullable page,
 * and getPage returns mPage.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galretix.beta.model.autoGeneratePojo.OfflinePaymentConfirmationPage;

/**
 * Base for the offline payment confirmation layout. Only the button is kept as a field; the page
 * reaches the views through the subclass's setPage.
 */
public abstract class FragmentPaymentConfirmationBinding extends ViewDataBinding {
    protected OfflinePaymentConfirmationPage mPage;

    @NonNull
    public final Button button;

    protected FragmentPaymentConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button, ImageView imageshake, LinearLayout layoutLogo, TextView textAmount, TextView textDate, TextView textNumber, TextView textShop) {
        super(_bindingComponent, _root, _localFieldCount);

        this.button = button;
    }

    public abstract void setPage(@Nullable OfflinePaymentConfirmationPage page);

    public OfflinePaymentConfirmationPage getPage() {
        return mPage;
    }
}
