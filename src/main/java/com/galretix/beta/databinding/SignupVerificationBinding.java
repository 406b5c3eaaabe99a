/*
 * Binds the signup verification screen from three page objects: a mobile-verification page, a
 * first-name page and a signup page. Each setter stores its object, sets its own dirty bit and
 * requests a rebind, and setVariable routes ids 40, 11 and 19 to them. executeBindings takes and
 * clears the flags, reads each object's rows null-safely and writes the text views whose source
 * changed. It then hands the signup and verification pages to two of the three included layout
 * bindings and flushes all three. hasPendingBindings and invalidateAll cover this binding and all
 * three included ones.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fashalot.R;
import com.galretix.beta.model.autoGeneratePojo.FirstNameStaticPojo;
import com.galretix.beta.model.autoGeneratePojo.MobileVerificationPage;
import com.galretix.beta.model.autoGeneratePojo.Row;
import com.galretix.beta.model.autoGeneratePojo.Row1;
import com.galretix.beta.model.autoGeneratePojo.Row2;
import com.galretix.beta.model.autoGeneratePojo.Row7;
import com.galretix.beta.model.autoGeneratePojo.Row8;
import com.galretix.beta.model.autoGeneratePojo.SignupPage;
import com.galretix.beta.model.autoGeneratePojo.TopLeftButton;
import com.galretix.beta.model.autoGeneratePojo.TopRightButton;

public class SignupVerificationBinding extends SignupBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Bit 8 is the verification page, 16 the first-name page, 32 the signup page and 64 a full
     * rebind; the masks 72, 80 and 96 each pair one source with the full-rebind bit.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView subtitleText;

    @NonNull
    private final TextView infoText;

    public SignupVerificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The layout has 24 views: slots 13 to 15 hold included layout bindings, 16 to 23 are
        // found by id, and the rest by binding tag.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 24, INCLUDES, VIEWS_WITH_IDS));
    }

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(24);
        // The three arrays run in parallel: each layout name pairs with the slot and the layout
        // resource at the same position.
        INCLUDES.setIncludes(0, new String[]{"mobile_number_verification_layout", "name_verification_layout", "otp_layout"},
                new int[]{13, 14, 15},
                new int[]{R.layout.mobile_number_verification_layout, R.layout.name_verification_layout, R.layout.otp_layout});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.text_title_name, 16);
        VIEWS_WITH_IDS.put(R.id.otp_verify_edit, 17);
        VIEWS_WITH_IDS.put(R.id.text_sub_title1, 18);
        VIEWS_WITH_IDS.put(R.id.mobileNum, 19);
        VIEWS_WITH_IDS.put(R.id.mobile_edit, 20);
        VIEWS_WITH_IDS.put(R.id.layout_bottom, 21);
        VIEWS_WITH_IDS.put(R.id.text_term, 22);
        VIEWS_WITH_IDS.put(R.id.text_policy, 23);
    }

    @Override
    public void setMobileVerification(@Nullable MobileVerificationPage MobileVerification) {
        this.mobileVerificationPage = MobileVerification;
        synchronized (this) {
            dirtyFlags |= (long) 8;
        }
        // Announces property id 40, which setVariable also maps to this setter.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Included bindings keep their own flags, so a change waiting in any one of them also
        // counts as pending here.
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        if (footerLayout.hasPendingBindings()) {
            return true;
        }
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than or-ing replaces any earlier bits with the full-rebind bit,
            // which each mask in executeBindings contains.
            dirtyFlags = (long) 64;
        }
        // Each included binding is also reset, so the next pass redraws it fully.
        headerLayout.invalidateAll();
        footerLayout.invalidateAll();
        progressLayout.invalidateAll();
        requestRebind();
    }

    private SignupVerificationBinding(@Nullable DataBindingComponent bindingComponent, View view, @NonNull Object[] objects) {
        // The included bindings come from slots 13, 14 and 15; slots 0 and 10 to 12 are kept by
        // this class below.
        super(bindingComponent, view, 3, (Button) objects[8], (Button) objects[9], (LinearLayout) objects[21], (SignupBaseBinding) objects[13], (NameFieldsBinding) objects[14], (MobileVerificationBindingBase) objects[15], (ImageView) objects[20], (TextView) objects[19], (LinearLayout) objects[17], (TextView) objects[1], (TextView) objects[2], (TextView) objects[23], (TextView) objects[3], (TextView) objects[6], (TextView) objects[18], (TextView) objects[7], (TextView) objects[22], (TextView) objects[4], (TextView) objects[5], (TextView) objects[16]);
        this.nextButton.setTag(null);
        this.backButton.setTag(null);
        this.rootLayout = (RelativeLayout) objects[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) objects[10];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) objects[11];
        this.subtitleText.setTag(null);
        this.infoText = (TextView) objects[12];
        this.infoText.setTag(null);
        this.topLeftLabel.setTag(null);
        this.topLeftLabelSecondary.setTag(null);
        this.topRightLabel.setTag(null);
        this.signupRow2Label.setTag(null);
        this.nameRow2Label.setTag(null);
        this.signupRow1Label.setTag(null);
        this.nameRow1Label.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setFirstNameStatic(@Nullable FirstNameStaticPojo firstNameStatic) {
        this.firstNameStatic = firstNameStatic;
        synchronized (this) {
            // 16 is the first-name bit, read through mask 80.
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setSignup(@Nullable SignupPage Signup) {
        this.signupPage = Signup;
        synchronized (this) {
            // 32 is the signup bit, read through mask 96.
            dirtyFlags |= 32;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (40 == variableId) {
            // A value of the wrong type for any of these ids fails its cast with a
            // ClassCastException; unknown ids return false.
            setMobileVerification((MobileVerificationPage) variable);
        } else if (11 == variableId) {
            setFirstNameStatic((FirstNameStaticPojo) variable);
        } else if (19 == variableId) {
            setSignup((SignupPage) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The fields are copied to locals once, so every block in this pass uses the same objects.
        MobileVerificationPage mobileVerification = this.mobileVerificationPage;
        FirstNameStaticPojo firstNameStatic = this.firstNameStatic;
        SignupPage signup = this.signupPage;

        String topLeftText = null;
        // Runs when the verification page changed or on a full rebind; a missing page or button
        // leaves the label text null.
        if ((72 & flags) != 0) {
            TopLeftButton topLeftButton = null;
            if (mobileVerification != null) {
                topLeftButton = mobileVerification.getTopLeftButton();
            }
            if (topLeftButton != null) {
                topLeftText = topLeftButton.getText();
            }
        }

        String nameRow2Text = null;
        String nameRow1Text = null;
        String nameButtonText = null;
        // Mask 80 covers the first-name page: its button text goes to nextButton, and rows 1 and 2
        // go to the name labels.
        if ((80 & flags) != 0) {
            Row nameRow2;
            Row nameRow1;
            Row nameButton;
            if (firstNameStatic != null) {
                nameRow2 = firstNameStatic.getRow2();
                nameRow1 = firstNameStatic.getRow1();
                nameButton = firstNameStatic.getButton();
            } else {
                nameButton = null;
                nameRow2 = null;
                nameRow1 = null;
            }
            nameRow2Text = nameRow2 != null ? nameRow2.getText() : null;
            nameRow1Text = nameRow1 != null ? nameRow1.getText() : null;
            nameButtonText = nameButton != null ? nameButton.getText() : null;
        }

        String bottomButtonText = null;
        String row2Text = null;
        String topRightText = null;
        String row1Text = null;
        String line1 = null;
        String line2 = null;
        String prefix = null;
        // Mask 96 covers the signup page. Row 7 splits into two lines for subtitleText and
        // infoText, and row 8 gives only its prefix, shown in titleText.
        if ((96 & flags) != 0) {
            Row bottomButton;
            Row2 row2;
            TopRightButton topRightButton;
            Row1 row1;
            Row7 row7;
            Row8 row8;
            if (signup != null) {
                bottomButton = signup.getBottomButton();
                row2 = signup.getRow2();
                topRightButton = signup.getTopRightButton();
                row1 = signup.getRow1();
                row7 = signup.getRow7();
                row8 = signup.getRow8();
            } else {
                bottomButton = null;
                row2 = null;
                topRightButton = null;
                row1 = null;
                row7 = null;
                row8 = null;
            }
            bottomButtonText = bottomButton != null ? bottomButton.getText() : null;
            row2Text = row2 != null ? row2.getText() : null;
            topRightText = topRightButton != null ? topRightButton.getText() : null;
            row1Text = row1 != null ? row1.getText() : null;
            if (row7 != null) {
                line1 = row7.getLine1();
                line2 = row7.getLine2();
            }
            if (row8 != null) {
                prefix = row8.getPrefix();
            }
        }

        // Writes are grouped by the same masks. For example, a later setSignup alone leaves the
        // flags at 32, so only the 96 block runs and the name and verification views keep their
        // text.
        if ((80 & flags) != 0) {
            TextViewBindingAdapter.setText(this.nextButton, nameButtonText);
            TextViewBindingAdapter.setText(this.nameRow2Label, nameRow2Text);
            TextViewBindingAdapter.setText(this.nameRow1Label, nameRow1Text);
        }
        if ((96 & flags) != 0) {
            TextViewBindingAdapter.setText(this.backButton, bottomButtonText);
            // The header include receives the same signup object, null included.
            this.headerLayout.setSignupPage(signup);
            TextViewBindingAdapter.setText(this.titleText, prefix);
            TextViewBindingAdapter.setText(this.subtitleText, line1);
            TextViewBindingAdapter.setText(this.infoText, line2);
            TextViewBindingAdapter.setText(this.topRightLabel, topRightText);
            TextViewBindingAdapter.setText(this.signupRow2Label, row2Text);
            TextViewBindingAdapter.setText(this.signupRow1Label, row1Text);
        }
        if ((72 & flags) != 0) {
            // The verification page goes to the progress include, and one top-left text fills both
            // top-left labels.
            this.progressLayout.setVerificationPage(mobileVerification);
            TextViewBindingAdapter.setText(this.topLeftLabel, topLeftText);
            TextViewBindingAdapter.setText(this.topLeftLabelSecondary, topLeftText);
        }
        // These run on every pass, after the pages above have been handed over, so each include
        // binds with the values just set.
        ViewDataBinding.executeBindingsOn(this.headerLayout);
        ViewDataBinding.executeBindingsOn(this.footerLayout);
        ViewDataBinding.executeBindingsOn(this.progressLayout);
    }
}
