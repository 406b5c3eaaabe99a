/*
 * Declares the shared shape of the mobile verification binding. It keeps the root layout and two
 * text views out of the five views passed in, and leaves setting the MobileVerificationPage to
 * subclasses through the abstract setter. The pin entry view and the timer text are accepted but
 * not stored.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galretix.beta.custom.PinEntryView;
import com.galretix.beta.model.autoGeneratePojo.MobileVerificationPage;

public abstract class MobileVerificationBindingBase extends ViewDataBinding {
    public final TextView mobileText;
    protected MobileVerificationPage verificationPage;
    public final LinearLayout rootLayout;
    public final TextView resendText;

    protected MobileVerificationBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout
        , TextView textEnterCode
        , PinEntryView mPinHiddenEditText
        , TextView textResending
        , TextView textTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        // The parameter names differ from the field names: textEnterCode is kept as mobileText,
        // and textResending is kept as resendText.
        this.mobileText = textEnterCode;
        this.resendText = textResending;
    }
    public abstract void setVerificationPage(MobileVerificationPage verificationPage);
}
