/*
 * Concrete binding for the tabs layout: mapBindings walks the root and fills a four-slot array
 * (root layout, toolbar binding, tabs, pager) using the include table and id map built in the
 * static block, and the constructor hands those to the base class. Dirty state is a bit mask
 * guarded by synchronizing on this; executeBindings takes and clears it, sets the toolbar title
 * when the bit valued 2 or 4 is set, then runs the toolbar's own bindings.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fashalot.R;
import com.google.android.material.tabs.TabLayout;
import com.galretix.beta.custom.CustomViewPager;

public class TabsBindingImpl extends TabsBinding {
    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final LinearLayout rootLayout;

    private long dirtyFlags;

    static {
        includes = new IncludedLayouts(4);
        // Slot 0, the root, contains the included toolbar layout, whose binding goes in slot 1.
        includes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        viewsWithIds = new SparseIntArray();
        // Tabs go in slot 2 and the pager in slot 3.
        viewsWithIds.put(R.id.tabs, 2);
        viewsWithIds.put(R.id.viewpager, 3);

    }

    public TabsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private TabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 1,
                (ToolbarBinding) objects[1],
                (TabLayout) objects[2],
                (CustomViewPager) objects[3]);
        // The value is replaced by 4 when invalidateAll runs below, so the first executeBindings
        // pushes the title.
        dirtyFlags = -1;

        rootLayout = (LinearLayout) objects[0];
        // The root's tag is cleared and setRootTag then ties the root view to this binding.
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id, so nothing is stored through it.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        // Flags are read and cleared together under the lock, so changes marked later are kept for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String periodTitle = title;
        // Mask 6 tests the bits valued 2 and 4; after invalidateAll sets 4 the title is pushed
        // even when it is null.
        long j = dirtyFlags & 6;
        if (j != 0) {
            this.toolbar.setTitle(periodTitle);
        }

        ViewDataBinding.executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending when this binding has dirty bits or the contained toolbar has work of its
            // own.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        // The toolbar is invalidated too, and requestRebind schedules executeBindings.
        toolbar.invalidateAll();
        requestRebind();
    }

}
