/*
 * Drives the signup flow screen from three page models. SignupPage fills the bottom button, the
 * top right button, the row texts, and the prefix and two-line texts; it is also handed to the
 * mobile number child. FirstNameStaticPojo fills the two row labels, and MobileVerificationPage is
 * handed to the verification child. Each model has its own dirty bit, and one shared invalidation
 * bit sits in every mask, so executeBindings refreshes only the groups whose source changed unless
 * everything was invalidated. The three included children are invalidated, checked and flushed
 * together with this binding.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fashalot.R;

public class SignupFlowBindingImpl extends com.galretix.beta.databinding.SignupFlowBindingBase {

    /**
     * All three children are included directly in the root view at slot 0, and their bindings take
     * slots 10, 11 and 12.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewIds;

    static {
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        includes.setIncludes(
                0
                , new String[]{"mobile_number_verification_layout", "name_verification_layout", "otp_layout"}
                , new int[]{10, 11, 12}
                , new int[]{R.layout.mobile_number_verification_layout, R.layout.name_verification_layout, R.layout.otp_layout});
        // Untagged views found by id take slots 13 to 23, after the tagged views in slots 0 to 9
        // and the children, for 24 slots in all.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.text_back, 13);
        viewIds.put(R.id.text_back_name, 14);
        viewIds.put(R.id.text_title_name, 15);
        viewIds.put(R.id.otp_verify_edit, 16);
        viewIds.put(R.id.text_sub_title1, 17);
        viewIds.put(R.id.mobileNum, 18);
        viewIds.put(R.id.mobile_edit, 19);
        viewIds.put(R.id.continue_btn, 20);
        viewIds.put(R.id.layout_bottom, 21);
        viewIds.put(R.id.text_term, 22);
        viewIds.put(R.id.text_policy, 23);
    }

    /**
     * Views held only here; prefixText and the two line texts are filled from SignupPage rows 8
     * and 7.
     */
    private final RelativeLayout rootLayout;
    private final TextView prefixText;
    private final TextView line1Text;
    private final TextView line2Text;

    /**
     * Bits 0x8, 0x10 and 0x20 gate the MobileVerificationPage, FirstNameStaticPojo and SignupPage
     * groups, and 0x40 is a full invalidation; the constructor replaces the initial value with
     * 0x40.
     */
    private long dirtyFlags = -1L;

    public SignupFlowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, includes, viewIds));
    }

    private SignupFlowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes three as the count of observable local fields and hands the views and child
        // bindings to the base class, which registers the children.
        super(bindingComponent, root, 3
                , (Button) bindings[20]
                , (Button) bindings[6]
                , (LinearLayout) bindings[21]
                , (SignupBaseBinding) bindings[10]
                , (NameFieldsBinding) bindings[11]
                , (MobileVerificationBindingBase) bindings[12]
                , (ImageView) bindings[19]
                , (TextView) bindings[18]
                , (LinearLayout) bindings[16]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[23]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[17]
                , (TextView) bindings[5]
                , (TextView) bindings[22]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[15]
        );
        // Each tagged view loses its binding tag once it is held in a field.
        this.bottomButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.prefixText = (TextView) bindings[7];
        this.prefixText.setTag(null);
        this.line1Text = (TextView) bindings[8];
        this.line1Text.setTag(null);
        this.line2Text = (TextView) bindings[9];
        this.line2Text.setTag(null);
        this.topRightButtonText.setTag(null);
        this.row2Text.setTag(null);
        this.row2Label.setTag(null);
        this.row1Text.setTag(null);
        this.row1Label.setTag(null);
        setRootTag(root);
        // Setting only the invalidation bit still runs every group, because 0x40 is part of masks
        // 0x60, 0x50 and 0x48.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
        }
        // Children are invalidated along with the parent, so a full refresh redraws the mobile
        // number, name and verification layouts as well.
        mobileNumberLayout.invalidateAll();
        nameLayout.invalidateAll();
        otpLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Any dirty bit here, or pending work in any of the three children, counts as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (mobileNumberLayout.hasPendingBindings()) {
            return true;
        }
        if (nameLayout.hasPendingBindings()) {
            return true;
        }
        if (otpLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts no variable id; every call returns false and leaves the page models unchanged.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Field changes are never observed, so they never cause a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock; bits set while this pass runs are kept for
        // the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.galretix.beta.model.autoGeneratePojo.MobileVerificationPage mobileVerificationPage = this.mMobileVerificationPage;
        com.galretix.beta.model.autoGeneratePojo.FirstNameStaticPojo firstNameStaticPojo = this.mFirstNameStaticPojo;
        com.galretix.beta.model.autoGeneratePojo.SignupPage signupPage = this.mSignupPage;
        java.lang.String androidTextButtonPojoText = null;
        java.lang.String androidTextRow2PojoText = null;
        java.lang.String androidTextRow8PojoPrefix = null;
        java.lang.String androidTextRow1LabelPojoText = null;
        java.lang.String androidTextRow7PojoLine2 = null;
        com.galretix.beta.model.autoGeneratePojo.Row8 row8Pojo = null;
        com.galretix.beta.model.autoGeneratePojo.Row2 row2Pojo = null;
        com.galretix.beta.model.autoGeneratePojo.Row row1LabelPojo = null;
        java.lang.String androidTextLeadName2Text = null;
        java.lang.String androidTextTopRightButtonPojoText = null;
        java.lang.String androidTextRow1PojoText = null;
        com.galretix.beta.model.autoGeneratePojo.Row1 row1Pojo = null;
        com.galretix.beta.model.autoGeneratePojo.TopRightButton topRightButtonPojo = null;
        java.lang.String androidTextRow7PojoLine1 = null;
        com.galretix.beta.model.autoGeneratePojo.Row row2LabelPojo = null;
        com.galretix.beta.model.autoGeneratePojo.Row bottomButtonPojo = null;
        com.galretix.beta.model.autoGeneratePojo.Row7 row7Pojo = null;



        // SignupPage group: with flags 0x20 or 0x40 the six SignupPage rows are read, and a null
        // page or row leaves its text null.
        if ((dirtyFlags & 0x60L) != 0) {



                if (signupPage != null) {
                    // read signupPage.bottomButton
                    bottomButtonPojo = signupPage.getBottomButton();
                    // read signupPage.row2
                    row2Pojo = signupPage.getRow2();
                    // read signupPage.topRightButton
                    topRightButtonPojo = signupPage.getTopRightButton();
                    // read signupPage.row1
                    row1Pojo = signupPage.getRow1();
                    // read signupPage.row7
                    row7Pojo = signupPage.getRow7();
                    // read signupPage.row8
                    row8Pojo = signupPage.getRow8();
                }


                if (bottomButtonPojo != null) {
                    // read signupPage.bottomButton.text
                    androidTextButtonPojoText = bottomButtonPojo.getText();
                }
                if (row2Pojo != null) {
                    // read signupPage.row2.text
                    androidTextRow2PojoText = row2Pojo.getText();
                }
                if (topRightButtonPojo != null) {
                    // read signupPage.topRightButton.text
                    androidTextTopRightButtonPojoText = topRightButtonPojo.getText();
                }
                if (row1Pojo != null) {
                    // read signupPage.row1.text
                    androidTextRow1PojoText = row1Pojo.getText();
                }
                if (row7Pojo != null) {
                    // read signupPage.row7.line1
                    androidTextRow7PojoLine1 = row7Pojo.getLine1();
                    // read signupPage.row7.line2
                    androidTextRow7PojoLine2 = row7Pojo.getLine2();
                }
                if (row8Pojo != null) {
                    // read signupPage.row8.prefix
                    androidTextRow8PojoPrefix = row8Pojo.getPrefix();
                }
        }
        // FirstNameStaticPojo group, entered for bit 0x10 or 0x40; for example, flags 0x10 alone
        // give 0x10 & 0x50 = 0x10 while 0x10 & 0x60 = 0, so only the two labels update.
        if ((dirtyFlags & 0x50L) != 0) {



                if (firstNameStaticPojo != null) {
                    // read firstNameStaticPojo.row1
                    row1LabelPojo = firstNameStaticPojo.getRow1();
                    // read firstNameStaticPojo.row2
                    row2LabelPojo = firstNameStaticPojo.getRow2();
                }


                if (row1LabelPojo != null) {
                    // read firstNameStaticPojo.row1.text
                    androidTextRow1LabelPojoText = row1LabelPojo.getText();
                }
                if (row2LabelPojo != null) {
                    // read firstNameStaticPojo.row2.text
                    androidTextLeadName2Text = row2LabelPojo.getText();
                }
        }
        // The page goes to the mobile number child in the same block as the texts, so the child
        // receives every SignupPage change this screen shows.
        if ((dirtyFlags & 0x60L) != 0) {

            TextViewBindingAdapter.setText(this.bottomButton, androidTextButtonPojoText);
            this.mobileNumberLayout.setSignupPage(signupPage);
            TextViewBindingAdapter.setText(this.prefixText, androidTextRow8PojoPrefix);
            TextViewBindingAdapter.setText(this.line1Text, androidTextRow7PojoLine1);
            TextViewBindingAdapter.setText(this.line2Text, androidTextRow7PojoLine2);
            TextViewBindingAdapter.setText(this.topRightButtonText, androidTextTopRightButtonPojoText);
            TextViewBindingAdapter.setText(this.row2Text, androidTextRow2PojoText);
            TextViewBindingAdapter.setText(this.row1Text, androidTextRow1PojoText);
        }
        // With flags 0x8, 0x8 & 0x48 = 0x8, so the verification child gets the current
        // MobileVerificationPage even when no other group changed; a null page is passed on as it
        // is.
        if ((dirtyFlags & 0x48L) != 0) {

            this.otpLayout.setVerificationPage(mobileVerificationPage);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            TextViewBindingAdapter.setText(this.row2Label, androidTextLeadName2Text);
            TextViewBindingAdapter.setText(this.row1Label, androidTextRow1LabelPojoText);
        }
        // Flushes the three children after their inputs were set above, so their views match this
        // pass; the name child receives no value here and is only flushed.
        executeBindingsOn(mobileNumberLayout);
        executeBindingsOn(nameLayout);
        executeBindingsOn(otpLayout);
    }
}
