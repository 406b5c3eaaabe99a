/*
 * Binds the signup form's hint, labels and a title text from a SignupPage on top of the
 * SignupBaseBinding fields. setSignupPage, or setVariable with id 37, stores the page, sets bit
 * 0x1 and schedules a rebind. executeBindings snapshots the flags and reads the place holder and
 * rows with null checks. It then writes the place holder text as the email hint and the remaining
 * strings into four text views.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fashalot.R;
import com.galretix.beta.model.autoGeneratePojo.SignupPage;

public class SignupPageBindingImpl extends SignupBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only three views are found by id, in slots 6–8. Slots 0–5 are tagged views.
        sViewsWithIds.put(R.id.layout_mobile, 6);
        sViewsWithIds.put(R.id.text_error_mobile, 7);
        sViewsWithIds.put(R.id.text_otp, 8);
    }
    // views
    @NonNull
    private final TextView titleText;

    public SignupPageBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array length, covering slots 0–8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SignupPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.emailInput.setTag(null);
        // Slot 2 is held here as titleText because the base type does not keep it.
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.formLayout.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and queues the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation, and setSignupPage uses 0x1. Both fall inside the
                // 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSignupPage(@Nullable SignupPage signupPage) {
        this.signupPage = signupPage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 37 is the id that setVariable routes to setSignupPage.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 37 stores the page and returns true, while any other id returns false. A value of
        // another type with id 37 throws ClassCastException.
        if (37 == variableId) {
            setSignupPage((SignupPage) variable);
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock so that a setSignupPage during the pass keeps its
            // bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String signupPagePlaceHolderText = null;
        java.lang.String row1Text = null;
        java.lang.String signupPageRow5Text = null;
        java.lang.String signupPageRow4Text = null;
        java.lang.String signupPagePlaceHolderMobileCode = null;
        com.galretix.beta.model.autoGeneratePojo.SignupPage signupPage = this.signupPage;
        com.galretix.beta.model.autoGeneratePojo.PlaceHolder signupPagePlaceHolder = null;
        com.galretix.beta.model.autoGeneratePojo.Row1 signupPageRow1 = null;
        com.galretix.beta.model.autoGeneratePojo.Row4 signupPageRow4 = null;
        com.galretix.beta.model.autoGeneratePojo.Row5 signupPageRow5 = null;

        // After setSignupPage the flags are 0x1, and 0x1 & 0x3 = 0x1, so the page is read.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null page leaves every string null, so the hint and all four texts are
                // cleared.
                if (signupPage != null) {
                    // read signupPage.placeHolder
                    signupPagePlaceHolder = signupPage.getPlaceHolder();
                    // read signupPage.row1
                    signupPageRow1 = signupPage.getRow1();
                    // read signupPage.row4
                    signupPageRow4 = signupPage.getRow4();
                    // read signupPage.row5
                    signupPageRow5 = signupPage.getRow5();
                }


                // The place holder feeds two views: its text becomes the email hint and its mobile
                // code becomes titleText.
                if (signupPagePlaceHolder != null) {
                    // read signupPage.placeHolder.text
                    signupPagePlaceHolderText = signupPagePlaceHolder.getText();
                    // read signupPage.placeHolder.mobileCode
                    signupPagePlaceHolderMobileCode = signupPagePlaceHolder.getMobileCode();
                }

                if (signupPageRow1 != null) {
                    // read signupPage.row1.text
                    row1Text = signupPageRow1.getText();
                }

                if (signupPageRow4 != null) {
                    // read signupPage.row4.text
                    signupPageRow4Text = signupPageRow4.getText();
                }

                if (signupPageRow5 != null) {
                    // read signupPage.row5.text
                    signupPageRow5Text = signupPageRow5.getText();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // thirdLabel shows row1 while firstLabel and secondLabel show row4 and row5. titleText
            // shows the mobile code rather than a row text.
            this.emailInput.setHint(signupPagePlaceHolderText);
            TextViewBindingAdapter.setText(this.titleText, signupPagePlaceHolderMobileCode);
            TextViewBindingAdapter.setText(this.firstLabel, signupPageRow4Text);
            TextViewBindingAdapter.setText(this.secondLabel, signupPageRow5Text);
            TextViewBindingAdapter.setText(this.thirdLabel, row1Text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
