/*
 * Declares the common shape of the signup flow binding. It holds the bottom button, the row labels
 * and texts, and three included child bindings: mobile number entry, name fields and mobile
 * verification. It also holds the three page models that a subclass reads when rebinding; each of
 * them starts as null.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galretix.beta.model.autoGeneratePojo.FirstNameStaticPojo;
import com.galretix.beta.model.autoGeneratePojo.MobileVerificationPage;
import com.galretix.beta.model.autoGeneratePojo.SignupPage;

public abstract class SignupFlowBindingBase extends ViewDataBinding {
    public final Button bottomButton;
    public final SignupBaseBinding mobileNumberLayout;
    public final NameFieldsBinding nameLayout;
    public final MobileVerificationBindingBase otpLayout;
    public final TextView topRightButtonText;
    public final TextView row2Text;
    public final TextView row2Label;
    public final TextView row1Text;
    public final TextView row1Label;

    /**
     * Current page models; while one is null, a rebind writes empty text to the rows it feeds.
     */
    protected MobileVerificationPage mMobileVerificationPage;
    protected FirstNameStaticPojo mFirstNameStaticPojo;
    protected SignupPage mSignupPage;

    protected SignupFlowBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , Button continueBtn, Button bottomButton, LinearLayout layoutBottom
            , SignupBaseBinding mobileNumberLayout, NameFieldsBinding nameLayout, MobileVerificationBindingBase otpLayout
            , ImageView mobileEdit, TextView mobileNum, LinearLayout otpVerifyEdit
            , TextView textBack, TextView textBackName, TextView textPolicy
            , TextView topRightButtonText, TextView row2Text, TextView textSubTitle1
            , TextView row2Label, TextView textTerm, TextView row1Text
            , TextView row1Label, TextView textTitleName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomButton = bottomButton;

        this.mobileNumberLayout = mobileNumberLayout;
        // Registers each child as contained in this binding, so the child's rebind requests go
        // through this parent and the child binds as part of the parent's pass.
        setContainedBinding(this.mobileNumberLayout);
        this.nameLayout = nameLayout;
        setContainedBinding(this.nameLayout);
        this.otpLayout = otpLayout;
        setContainedBinding(this.otpLayout);

        this.topRightButtonText = topRightButtonText;
        this.row2Text = row2Text;
        this.row2Label = row2Label;
        this.row1Text = row1Text;
        this.row1Label = row1Label;

    }

}
