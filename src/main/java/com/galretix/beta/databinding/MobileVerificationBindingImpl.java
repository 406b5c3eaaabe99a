/*
 * Binds a mobile-verification page to three text views. The page's row3 text goes to the title,
 * the validation error's Otp message goes to mobileText, and the row4RightBefore text goes to
 * resendText. setVerificationPage stores the page in the base class, marks it dirty and requests a
 * rebind, and executeBindings then reads the page along null-checked chains. The pin-entry view
 * and the timer text are located by id and passed to the base class, but this binding gives them
 * no values.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fashalot.R;
import com.galretix.beta.custom.PinEntryView;
import com.galretix.beta.model.autoGeneratePojo.MobileVerificationPage;

public class MobileVerificationBindingImpl extends MobileVerificationBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the pin entry (slot 4) and the timer (slot 5) are mapped by id. Slots 0 to 3 hold
        // the root and the bound text views, which gives six slots in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pin_entry_digit, 4);
        sViewsWithIds.put(R.id.text_timer, 5);
    }
    // views
    private final TextView titleText;
    // dirty bits: 0x1 verification page, 0x2 invalidate all
    private long dirtyFlags = -1;

    public MobileVerificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private MobileVerificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local fields nothing is observed, so after construction only
        // setVerificationPage and invalidateAll trigger rebinds.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[2], (PinEntryView) bindings[4], (TextView) bindings[3], (TextView) bindings[5]);

        // The title view is kept in this class rather than in the base class, so only this binding
        // writes it.
        this.titleText = (TextView) bindings[1];
        titleText.setTag(null);
        rootLayout.setTag(null);
        mobileText.setTag(null);
        resendText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setVerificationPage(MobileVerificationPage verificationPage) {
        // A null page is accepted; it leaves all three strings null in executeBindings.
        this.verificationPage = verificationPage;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
            // 41 is the same property id that setVariable routes to this setter.
            notifyPropertyChanged(41);
            super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (41 == variableId) {
            // A value that is not a MobileVerificationPage fails the cast with a
            // ClassCastException.
            setVerificationPage((MobileVerificationPage) variable);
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
        synchronized (this) {
            // The flags are snapshot and cleared under the lock, so a page set during this pass is
            // bound on the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String rowThreeText = null;
        java.lang.String validationErroritemError = null;
        java.lang.String row4RightBefore = null;
        com.galretix.beta.model.autoGeneratePojo.MobileVerificationPage verificationPage = this.verificationPage;
        com.galretix.beta.model.autoGeneratePojo.Row3 rowThree = null;
        com.galretix.beta.model.autoGeneratePojo.ValidationError validationError = null;
        com.galretix.beta.model.autoGeneratePojo.Row4RightBefore row4 = null;

        // Mask 0x3 is the page bit plus invalidate-all. For example, after setVerificationPage the
        // flags are 0x1, and 0x1 & 0x3 is 1, so the reads run.
        if ((dirtyFlags & 0x3L) != 0) {

                if (verificationPage != null) {
                    // read verificationPage.row3
                    rowThree = verificationPage.getRow3();
                    // read verificationPage.validationError
                    validationError = verificationPage.getValidationError();
                    // read verificationPage.row4RightBefore
                    row4 = verificationPage.getRow4RightBefore();
                }


                if (rowThree != null) {
                    // read verificationPage.row3.text
                    rowThreeText = rowThree.getText();
                }
                // Only the Otp message of the validation error is read. A null validationError
                // leaves the string for mobileText null.
                if (validationError != null) {
                    // read verificationPage.validationError.Otp
                    validationErroritemError = validationError.getOtp();
                }
                if (row4 != null) {
                    // read verificationPage.row4RightBefore.text
                    row4RightBefore = row4.getText();
                }
        }
        // The writes use the same mask, so the views are touched only in a pass where the reads
        // ran.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, rowThreeText);
            TextViewBindingAdapter.setText(this.mobileText, validationErroritemError);
            TextViewBindingAdapter.setText(this.resendText, row4RightBefore);
        }
    }
}
