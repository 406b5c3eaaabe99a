/*
 * Abstract binding base for the OTP verification layout. The subclass passes the inflated views by
 * position, and this class keeps only three of them: container, the view in the pinText slot, and
 * the included toolbar binding. The toolbar is registered as contained. The OTP model lives in
 * otpVerify, which subclasses fill through setOtpVerify and getOtpVerify reads back.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galretix.beta.custom.PinEntryView;
import com.galretix.beta.model.autoGeneratePojo.MembershipCardOtpVerify;

import me.grantland.widget.AutofitTextView;

public abstract class AddCardOtpVerificationBinding extends ViewDataBinding {
    public final RelativeLayout container;
    public final TextView messageText;
    public final ToolbarBinding toolbar;
    /**
     * Protected so the subclass setter can store the model. This class never assigns it, so it is
     * null until a subclass does.
     */
    protected MembershipCardOtpVerify otpVerify;

    /**
     * Views are matched by position. pinText, errorText and termsText are all TextViews, so a
     * subclass that passes them in another order still compiles, but messageText then points at a
     * different text view.
     */
    protected AddCardOtpVerificationBinding(Object o, View view, int i,
                               RelativeLayout container,
                               ToolbarBinding toolbar,
                               LinearLayout pinLayout,
                               AutofitTextView headerText,
                               PinEntryView pinBox,
                               TextView pinText,
                               TextView errorText,
                               TextView termsText,
                               LinearLayout buttonLayout
    ) {
        super(o, view, i);
        this.container = container;
        // messageText holds the view passed as pinText. pinBox and the remaining view arguments
        // are not stored.
        this.messageText = pinText;
        this.toolbar = toolbar;
        // The toolbar is contained, so it rebinds together with this binding.
        setContainedBinding(toolbar);
    }

    public abstract void setOtpVerify(MembershipCardOtpVerify otpVerify);

    public MembershipCardOtpVerify getOtpVerify() {
        return otpVerify;
    }
}
