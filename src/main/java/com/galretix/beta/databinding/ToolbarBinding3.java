/*
 * Binds a toolbar layout whose root is a Toolbar. The constructor maps three slots, gives the home
 * icon and the title view to the base class, and keeps the Toolbar itself. Its dirty flag is set
 * by invalidateAll and cleared by executeBindings, which writes no values.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fashalot.R;

public class ToolbarBinding3 extends ToolbarBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.home_icon, 1);
        // Slot 0 is the root Toolbar and has no id entry; the array length 3 used below is one
        // past the highest slot.
        sViewsWithIds.put(R.id.toolbar_title, 2);
    }

    // views
    private final androidx.appcompat.widget.Toolbar toolbar;

    public ToolbarBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ToolbarBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.toolbar = (androidx.appcompat.widget.Toolbar) bindings[0];
        // Clears the Toolbar's mapping tag once the mapping has found it.
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 replaces the all-ones start value and marks a pass as pending until
            // executeBindings clears it.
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
    public void setTitle(java.lang.String Title) {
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
