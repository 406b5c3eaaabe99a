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

public abstract class SignupBindingBase extends ViewDataBinding {
  public final Button nextButton;

  public final Button backButton;

  public final SignupBaseBinding headerLayout;

  public final NameFieldsBinding footerLayout;

  public final MobileVerificationBindingBase progressLayout;

  public final TextView topLeftLabel;

  public final TextView topLeftLabelSecondary;

  public final TextView topRightLabel;

  public final TextView signupRow2Label;

  public final TextView nameRow2Label;

  public final TextView signupRow1Label;

  public final TextView nameRow1Label;

  protected SignupPage signupPage;

  protected MobileVerificationPage mobileVerificationPage;

  protected FirstNameStaticPojo firstNameStatic;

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
    this.nextButton = buttonNext;
    this.backButton = button_proceed;
    this.headerLayout = layoutName;
    // Each included layout's binding is linked to this one so that its pending changes are run
    // along with the parent's.
    setContainedBinding(this.headerLayout);
    this.footerLayout = layoutPin;
    setContainedBinding(this.footerLayout);
    this.progressLayout = layoutProgress;
    setContainedBinding(this.progressLayout);
    this.topLeftLabel = textOtp;
    this.topLeftLabelSecondary = textOtp2;
    this.topRightLabel = textOtp4;
    this.signupRow2Label = textView;
    this.nameRow2Label = textView12;
    this.signupRow1Label = textView15;
    this.nameRow1Label = textView6;
  }

  /**
   * Each setter stores its model for the next rebind. The concrete subclass defines which views it
   * fills.
   */
  public abstract void setSignup(SignupPage signupPage);

  public abstract void setMobileVerification(MobileVerificationPage mobileVerificationPage);

  public abstract void setFirstNameStatic(FirstNameStaticPojo firstNameStatic);
}
