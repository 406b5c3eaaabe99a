/*
 * Binds the offers pager screen, which has no included layouts. The constructor maps tagged views
 * into slots 0 to 4 and id-only views into slots 5 to 12, hands most of them to the base class,
 * clears the tags and asks for a first full rebind. executeBindings then copies the two footer
 * strings into titleText and actionText, choosing which to write from the dirty bits. setVariable
 * accepts no variable id, so pending work depends only on this binding's own flags.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.fashalot.R;

/**
 * Shows mFooterSubText in titleText and mFooterText in actionText. invalidateAll sets bit 0x4.
 */
public class OffersPagerBinding extends SliderBinding  {

    /**
     * Null because the layout has no included layouts, so mapBindings looks for no nested
     * bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 4 are found by their tags, so this map only lists the views that are bound by
        // id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_layout, 5);
        sViewsWithIds.put(R.id.shimmer_view_container, 6);
        sViewsWithIds.put(R.id.nested_scroll_view, 7);
        sViewsWithIds.put(R.id.pager, 8);
        sViewsWithIds.put(R.id.dots_indicator, 9);
        sViewsWithIds.put(R.id.offers_list, 10);
        sViewsWithIds.put(R.id.shimmer_view_loadMore, 11);
        sViewsWithIds.put(R.id.progressbar, 12);
    }
    // views
    private final RelativeLayout rootLayout;
    private final LinearLayout contentLayout;
    private final RelativeLayout footerLayout;

    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true until the first pass
     * clears the flags.
     */
    private long mDirtyFlags = -1L;

    public OffersPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 13 slots cover indexes 0 to 12; the highest one, the progress bar, is 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private OffersPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
                , (com.tbuonomo.viewpagerdotsindicator.DotsIndicator) bindings[9]
                , (android.view.View) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (androidx.core.widget.NestedScrollView) bindings[7]
                , (com.galretix.beta.utils.NonScrollListView) bindings[10]
                , (androidx.viewpager.widget.ViewPager) bindings[8]
                , (android.widget.ProgressBar) bindings[12]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[6]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[11]
                , (android.widget.TextView) bindings[3]
        );
        // Tags are cleared once mapBindings has used them to locate the views.
        this.titleText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.footerLayout = (RelativeLayout) bindings[2];
        this.footerLayout.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // This replaces the -1 with the full-rebind bit 0x4 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, so the generic setter path never changes anything here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means bits set during a pass survive for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both strings are read once into locals, so the two views get values from one snapshot.
        java.lang.String footerText = this.mFooterText;
        java.lang.String footerSubText = this.mFooterSubText;

        // Mask 0x6 is bit 0x2 plus the full-rebind bit 0x4, and mask 0x5 is bit 0x1 plus 0x4.
        // After invalidateAll both texts are rewritten, while a single change bit updates only its
        // own view.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, footerSubText);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, footerText);
        }
    }
}
