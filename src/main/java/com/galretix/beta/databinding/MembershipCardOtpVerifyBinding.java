/*
 * Binds a MembershipCardOtpVerify model onto an OTP verification layout. The model's label text
 * becomes the included toolbar's title, its placeholder text goes to titleText and its buttonRight
 * text goes to messageText. Setting the model through setOtpVerify or setVariable marks a dirty
 * bit and requests a rebind. executeBindings later takes and clears those bits under the object's
 * lock, reads the rows null-safely, pushes the texts to the views and then flushes the toolbar's
 * own pending bindings. invalidateAll and hasPendingBindings also forward to the included toolbar
 * binding, so parent and child are refreshed and queried together.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fashalot.R;
import com.galretix.beta.model.autoGeneratePojo.MembershipCardOtpVerify;
import com.galretix.beta.model.autoGeneratePojo.Row;

public class MembershipCardOtpVerifyBinding extends AddCardOtpVerificationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are ten binding slots in all. The toolbar layout is included inside the view held
        // in slot 0, and its binding is stored in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(
            0,
            new String[] {"toolbar"},
            new int[] {3},
            new int[] {R.layout.toolbar});
        // Views found by id fill slots 4 to 9. Slots 0 to 2 have no id entry here, and they are
        // the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 4);
        sViewsWithIds.put(R.id.text_sub_title1, 5);
        sViewsWithIds.put(R.id.otp_layout, 6);
        sViewsWithIds.put(R.id.pin_entry_digit, 7);
        sViewsWithIds.put(R.id.otp_text_error, 8);
        sViewsWithIds.put(R.id.text_timer, 9);
    }
    // views
    private final TextView titleText;

    public MembershipCardOtpVerifyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MembershipCardOtpVerifyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[0]
            , (com.galretix.beta.databinding.ToolbarBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (me.grantland.widget.AutofitTextView) bindings[8]
            , (com.galretix.beta.custom.PinEntryView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.container.setTag(null);
        // titleText is kept as a field of this class because the base constructor takes no
        // parameter for slot 1.
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // This runs last, after every view field is assigned, because the bind pass it schedules
        // writes to titleText and messageText.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the invalidate-all bit. executeBindings tests 0x6, which matches 0x2 or 0x4,
            // so this makes the next pass rebind everything. The assignment also replaces the
            // all-ones starting value of the flags.
            mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here, so a caller that waits on
        // this binding also waits on the toolbar.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setOtpVerify(MembershipCardOtpVerify otpVerify) {
        this.otpVerify = otpVerify;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 23 is the variable id that setVariable routes to this setter.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 23 is accepted. Any other id leaves the model unchanged and returns false, so
        // the caller can tell that the variable does not belong to this layout.
        if (23 == variableId) {
            setOtpVerify((MembershipCardOtpVerify) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change reported by an observed field never triggers a rebind here. Only the setter and
        // invalidateAll mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // otpVerify
        MembershipCardOtpVerify otpVerify = this.otpVerify;
        String otpVerifyButtonRightText = null;
        String otpVerifyPlaceholderText = null;
        Row otpVerifyButtonRight = null;
        Row otpVerifyPlaceholder = null;
        Row otpVerifyLabel = null;
        String otpVerifyLabelText = null;



        // Example: after setOtpVerify alone the flags are 0x2, and 0x2 & 0x6 = 0x2, so the rows
        // are read again. A null model or a null row leaves the matching text null.
        if ((dirtyFlags & 0x6L) != 0) {
                // otpVerify.buttonRight
                    if (otpVerify != null) {
                        otpVerifyButtonRight = otpVerify.getButtonRight();
                        otpVerifyPlaceholder = otpVerify.getPlaceholder();
                        otpVerifyLabel = otpVerify.getLabel();
                    }

                if ((dirtyFlags & 0x6L) != 0) {
                    if (otpVerifyButtonRight != null) {
                        otpVerifyButtonRightText = otpVerifyButtonRight.getText();
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (otpVerifyPlaceholder != null) {
                        otpVerifyPlaceholderText = otpVerifyPlaceholder.getText();
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (otpVerifyLabel != null) {
                        otpVerifyLabelText = otpVerifyLabel.getText();
                    }
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.toolbar.setTitle(otpVerifyLabelText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, otpVerifyPlaceholderText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, otpVerifyButtonRightText);
        }
        // This runs the toolbar's pending bindings now, so the title set above reaches its views
        // in this same pass.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): otpVerify
    flag mapping end*/
}
