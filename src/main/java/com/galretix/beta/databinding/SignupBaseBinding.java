/*
 * Abstract base for a signup form binding. It keeps public references to the email input, the form
 * layout and three TextViews, plus the bindable signupPage that subclasses set and bind.
 */
package com.galretix.beta.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galretix.beta.model.autoGeneratePojo.SignupPage;

public abstract class SignupBaseBinding extends ViewDataBinding {

    public final android.widget.EditText emailInput;
    public final android.widget.LinearLayout formLayout;
    public final android.widget.TextView firstLabel;
    public final android.widget.TextView secondLabel;
    public final android.widget.TextView thirdLabel;
    protected SignupPage signupPage;

    protected SignupBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText emailInput
        , android.widget.LinearLayout firstButton
        , android.widget.LinearLayout formLayout
        , android.widget.TextView orscan
        , android.widget.TextView promptText
        , android.widget.EditText pwdInput
        , android.widget.TextView secondButton
        , android.widget.TextView thirdButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailInput = emailInput;
        this.formLayout = formLayout;
        // firstLabel holds the promptText argument, while secondLabel and thirdLabel hold the
        // secondButton and thirdButton TextViews.
        this.firstLabel = promptText;
        this.secondLabel = secondButton;
        this.thirdLabel = thirdButton;
    }

    /**
     * The signupPage field is protected so that the implementing subclass can store this value.
     */
    public abstract void setSignupPage(SignupPage SignupPage);
}
