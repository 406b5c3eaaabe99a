/*
 * Binds a screen holding an included toolbar, a tab layout and a view pager; its one variable, a
 * String given to setTitle, is shown as the toolbar's title. setTitle stores the string, sets bit
 * 0x2 and requests a rebind, and invalidateAll sets bit 0x4 and invalidates the toolbar.
 * executeBindings clears the bits under the instance lock, forwards the title to the toolbar when
 * either bit is set, then runs the toolbar's bindings.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.fashalot.R;

public class TabbedPagerBinding extends TabLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root at 0, whose included toolbar binds into slot 1, then the tabs at 2
        // and the pager at 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"toolbar"}, new int[] {1}, new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.viewpager, 3);
    }
    // views
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public TabbedPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TabbedPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ToolbarBinding) bindings[1]
                , (com.google.android.material.tabs.TabLayout) bindings[2]
                , (androidx.viewpager.widget.ViewPager) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces pending bits, which loses nothing, as the only mask, 0x6,
                // includes it.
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
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    public void setTitle(java.lang.String title) {
        // The title is kept in the inherited text field, which executeBindings reads back.
        this.text = title;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }




    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 35 is accepted; any other id returns false.
        boolean variableSet = true;
        if (35 == variableId) {
            setTitle((java.lang.String) variable);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.text;

        // 0x6 is the title bit 0x2 plus the all bit 0x4, so the first pass after construction
        // always sets the toolbar title, null if setTitle never ran.
        if ((dirtyFlags & 0x6L) != 0) {

            this.toolbar.setTitle(title);
        }
        ViewDataBinding.executeBindingsOn(toolbar);
    }
}
