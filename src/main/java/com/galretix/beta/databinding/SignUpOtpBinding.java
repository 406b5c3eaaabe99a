/*
 * Binds the OTP sign-up header. The constructor maps nine view slots, passes eight typed views to
 * the top-background base class and keeps the root layout. executeBindings reads the staticData
 * held by the base class and copies its row1 and row2 texts into the textRow1 and textRow2 views.
 * The dirty flags are one word shared by invalidateAll and the binding pass under the object's
 * lock.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fashalot.R;

public class SignUpOtpBinding extends TopBackgroundBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 8 are found by view id; slots 0, 1 and 2 have no id entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.text_back, 3);
        sViewsWithIds.put(R.id.text_skip, 4);
        sViewsWithIds.put(R.id.otp_verify_edit, 5);
        sViewsWithIds.put(R.id.text_sub_title1, 6);
        sViewsWithIds.put(R.id.mobileNum, 7);
        sViewsWithIds.put(R.id.mobile_edit, 8);
    }

    // views
    private final android.widget.RelativeLayout rootLayout;

    public SignUpOtpBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SignUpOtpBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments map by position only. Slot 3 (text_back) goes to the base's referTitle
        // parameter and slot 6 goes to textBack. Keep this order in step with TopBackgroundBinding.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The two row text views are bound below, so their mapping tags are cleared like the
        // root's.
        this.textRow2.setTag(null);
        this.textRow1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }



    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and the clear happen in one locked step, so a bit set after this point
            // is kept for the next pass.
            mDirtyFlags = 0;
        }
        com.galretix.beta.model.staticData.StaticTextData row2 = null;
        java.lang.String row2Text = null;
        java.lang.String row1Text = null;
        com.galretix.beta.model.staticData.StaticTextData row1 = null;
        com.galretix.beta.model.staticData.SignUpStaticData staticData = this.staticData;

        // Mask 0x3 covers bit 0x1 and the invalidate-all bit 0x2. After construction the flags are
        // 0x2, so 0x2 & 0x3 = 0x2 and both rows are written on the first pass.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null staticData, row1 or row2 leaves the matching text null, and that null is
                // still passed to setText below.
                if (staticData != null) {
                    // read staticData.row2
                    row2 = staticData.getRow2();
                    // read staticData.row1
                    row1 = staticData.getRow1();
                }


                if (row2 != null) {
                    // read staticData.row2.text
                    row2Text = row2.getText();
                }
                if (row1 != null) {
                    // read staticData.row1.text
                    row1Text = row1.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textRow2, row2Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textRow1, row1Text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
