/*
 * Binds a notification list screen whose only variable is a title string, which is pushed to the
 * included toolbar. setTitle sets bit 0x2 in dirtyFlags under the object lock and requests a
 * rebind. executeBindings snapshots and clears the flags, sets the toolbar title when bit 0x2 or
 * the full-refresh bit 0x4 is set, and then runs the toolbar's own bindings.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fashalot.R;

public class NotificationListBinding extends FragmentNotificationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final android.widget.LinearLayout emptyLayout;
    private final android.widget.RelativeLayout rootLayout;
    // dirty flag
    private  long dirtyFlags = -1;

    static {
        // The include sits in slot 1, the RelativeLayout, and its toolbar binding goes to slot 4
        // of 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar"},
            new int[] {4},
            new int[] {R.layout.toolbar});
        // Slots 3 and 5 to 9 are found by id and handed to the parent binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_layout, 3);
        sViewsWithIds.put(R.id.shimmer_view_container, 5);
        sViewsWithIds.put(R.id.nested_scroll, 6);
        sViewsWithIds.put(R.id.notificationList, 7);
        sViewsWithIds.put(R.id.shimmer_load_more, 8);
        sViewsWithIds.put(R.id.progressbar, 9);
    }

    public NotificationListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private NotificationListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The SwipeRefreshLayout in slot 0 is the root view. Argument order follows the parent
        // constructor, not slot order.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (ToolbarBinding) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ProgressBar) bindings[9]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[8]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        this.emptyLayout = (android.widget.LinearLayout) bindings[2];
        this.emptyLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x4 so that the first pass sets the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending toolbar work counts, because executeBindings runs it.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            // Bit 0x2 falls in mask 0x6, so the next pass sets the toolbar title.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 35 returns false and changes nothing.
        if (35 == variableId) {
            setTitle((String) variable);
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
        // The snapshot and clear use the setters' lock, so a concurrent setTitle is kept for the
        // next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String title = this.title;
        // Example: after setTitle the flags are 0x2 and 0x2 & 0x6 = 0x2, so the title is set.
        if ((dirtyFlags & 0x6L) != 0) {

            this.toolbarLayout.setTitle(title);
        }
        // Always runs, so the toolbar's own pending changes are applied even when no title bit is
        // set.
        executeBindingsOn(toolbarLayout);
    }
    /* flag mapping
        flag 0 (0x1L): toolbarLayout
        flag 1 (0x2L): title
        flag 2 (0x4L): null
    flag mapping end*/
}
