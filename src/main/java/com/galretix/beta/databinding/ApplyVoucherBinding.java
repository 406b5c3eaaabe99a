/*
 * Binds the voucher row layout. The constructor maps the inflated view tree into three slots,
 * passes the checkbox image and the amount text view to the base binding, and keeps the root
 * layout itself. State is one dirty-flag word guarded by the object's lock: invalidateAll sets it
 * and schedules a rebind, and executeBindings only clears it, writing no values into the views.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fashalot.R;

public class ApplyVoucherBinding extends ApplyVoucherItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the array that mapBindings returns; slot 0 is the root,
     * which needs no entry here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.checkbox, 1);
        sViewsWithIds.put(R.id.edit_amount, 2);
    }

    // views
    private final android.widget.RelativeLayout rootLayout;

    public ApplyVoucherBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 3 is the array length, one past the highest slot used (2).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ApplyVoucherBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 must be an AutofitTextView in the layout, or the cast throws. The order must
        // follow ApplyVoucherItemBinding's parameters.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (me.grantland.widget.AutofitTextView) bindings[2]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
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
    public void setVouchers(com.galretix.beta.model.autoGeneratePojo.ApplyVouchers Vouchers) {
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
