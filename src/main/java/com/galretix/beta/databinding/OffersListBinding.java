/*
 * Binds an offers-list screen: heading fills the heading text view and subtitle becomes the
 * included toolbar's title. setHeading and setSubtitle store their value, set a bit in mDirtyFlags
 * (0x8 and 0x2) and request a rebind, while invalidateAll sets 0x10 and also invalidates the
 * toolbar. executeBindings clears the bits under the instance lock, updates the heading text and
 * toolbar title by their masks, then runs the toolbar's bindings.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.fashalot.R;

public class OffersListBinding extends OffersListBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots; the root at slot 0 includes the toolbar, bound into slot 5, and views found
        // by resource id take slots 4, 6, 7 and 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"toolbar"}, new int[] {5}, new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_layout, 4);
        sViewsWithIds.put(R.id.shimmer_view_container, 6);
        sViewsWithIds.put(R.id.nested_scroll_view, 7);
        sViewsWithIds.put(R.id.offers_list, 8);
    }
    // views
    private final RelativeLayout rootLayout;
    private final LinearLayout contentLayout;
    private final RelativeLayout footerLayout;

    private long mDirtyFlags = -1L;

    public OffersListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private OffersListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1; slots are cast in the order of the base constructor's parameters,
        // with slot 3 as headingText.
        super(bindingComponent, root, 1
                , (android.view.View) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (ToolbarBinding) bindings[5]
                , (androidx.core.widget.NestedScrollView) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[6]
        );
        this.headingText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.footerLayout = (RelativeLayout) bindings[2];
        this.footerLayout.setTag(null);
        setRootTag(root);
        // The all bit set here makes the first pass write the heading and the toolbar title even
        // if neither setter has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the all bit; both masks in executeBindings include it.
                mDirtyFlags = 0x10L;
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
    public void setFooterText(java.lang.String footerText) {
        this.footerText = footerText;
    }

    @Override
    public void setSubtitle(java.lang.String subtitle) {
        this.subtitle = subtitle;
        synchronized(this) {
                // Bit 0x2 marks the subtitle; 35 is the id that setVariable routes to setSubtitle.
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setHeading(java.lang.String heading) {
        this.heading = heading;
        synchronized(this) {
                // Bit 0x8 marks the heading; id 2 routes here from setVariable.
                mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only ids 35 and 2 are handled; any other id returns false.
        boolean variableSet = true;
        if (35 == variableId) {
            setSubtitle((java.lang.String) variable);
        } else if (2 == variableId) {
            setHeading((java.lang.String) variable);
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
        // The subtitle is read into a local named title because it becomes the toolbar's title
        // below.
        java.lang.String title = this.subtitle;
        java.lang.String heading = this.heading;

        // 0x18 is the heading bit 0x8 plus the all bit 0x10. Example: setHeading alone leaves 0x8;
        // 0x8 & 0x18 is 8, so the heading text updates, while 0x8 & 0x12 is 0 and the toolbar
        // keeps its title.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headingText, heading);
        }
        // 0x12 is the subtitle bit 0x2 plus the all bit 0x10.
        if ((dirtyFlags & 0x12L) != 0) {

            this.toolbar.setTitle(title);
        }
        // Runs the toolbar's own bindings in this pass, so a title set above shows at once.
        ViewDataBinding.executeBindingsOn(toolbar);
    }
}
