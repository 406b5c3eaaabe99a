package com.galretix.beta.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galretix.beta.model.autoGeneratePojo.FirstNameStaticPojo;
import com.galretix.beta.model.autoGeneratePojo.MobileVerificationPage;
import com.galretix.beta.model.autoGeneratePojo.SignupPage;

public abstract class SignupBindingBase extends ViewDataBinding {
  public final Button buttonNext;

  public final Button button_proceed;

  public final SignupBaseBinding layoutName;

  public final NameFieldsBinding layoutPin;

  public final MobileVerificationBindingBase layoutProgress;

  public final TextView textOtp;

  public final TextView textOtp2;

  public final TextView textOtp4;

  public final TextView textView;

  public final TextView textView12;

  public final TextView textView15;

  public final TextView textView6;

  protected SignupPage mSignupPage;

  protected MobileVerificationPage mMobileVerificationPage;

  protected FirstNameStaticPojo mFirstNameStatic;

  /**
   * Views arrive by position, so the order here must match the subclass call. Only the views
   * assigned below are kept.
   */
  protected SignupBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonNext, Button button_proceed, LinearLayout layoutMobile, SignupBaseBinding layoutName,
      NameFieldsBinding layoutPin, MobileVerificationBindingBase layoutProgress, ImageView logo,
      TextView text5, LinearLayout textLayoutButton, TextView textOtp, TextView textOtp2,
      TextView textOtp3, TextView textOtp4, TextView textView, TextView textView11,
      TextView textView12, TextView textView13, TextView textView15, TextView textView6,
      TextView textView7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonNext = buttonNext;
    this.button_proceed = button_proceed;
    this.layoutName = layoutName;
    // Each included layout's binding is linked to this one so that its pending changes are run
    // along with the parent's.
    setContainedBinding(this.layoutName);
    this.layoutPin = layoutPin;
    setContainedBinding(this.layoutPin);
    this.layoutProgress = layoutProgress;
    setContainedBinding(this.layoutProgress);
    this.textOtp = textOtp;
    this.textOtp2 = textOtp2;
    this.textOtp4 = textOtp4;
    this.textView = textView;
    this.textView12 = textView12;
    this.textView15 = textView15;
    this.textView6 = textView6;
  }

  /**
   * Each setter stores its model for the next rebind. The concrete subclass defines which views it
   * fills.
   */
  public abstract void setSignup(SignupPage signupPage);

  public abstract void setMobileVerification(MobileVerificationPage mobileVerificationPage);

  public abstract void setFirstNameStatic(FirstNameStaticPojo firstNameStatic);
}
