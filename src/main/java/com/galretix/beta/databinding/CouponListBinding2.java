/*
 * Binds a coupon entry screen: the hint of an input field, the text of an apply button and of a
 * text view come from a CouponListStaticPojo, and a String becomes the included toolbar's title.
 * Each setter stores its variable, sets a bit in mDirtyFlags (0x2 title, 0x4 couponList) and
 * requests a rebind, while invalidateAll sets the all bit 0x8. executeBindings then takes and
 * clears those bits under the instance lock and updates only the views whose bits were set. The
 * toolbar's child binding is invalidated, checked for pending work and executed along with this
 * one.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.fashalot.R;

public class CouponListBinding2 extends ApplyCoupanCodeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots in all; the root at slot 0 holds the included toolbar layout, whose child
        // binding is stored in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[] {"toolbar"}, new int[] {5}, new int[] {R.layout.toolbar});
        // Views found by resource id take slots 6 to 10; the remaining slots 1 to 4 are the other
        // views cast in the constructor below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll, 6);
        sViewsWithIds.put(R.id.invalid_coupon, 7);
        sViewsWithIds.put(R.id.shimmer_view_container, 8);
        sViewsWithIds.put(R.id.recyclerview, 9);
        sViewsWithIds.put(R.id.no_offer, 10);
    }
    // views
    private final LinearLayout rootLayout;
    private final LinearLayout couponLayout;

    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x8
     * before any binding pass runs.
     */
    private long mDirtyFlags = -1L;

    public CouponListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root and fills an 11-entry array using the two
        // static tables; the private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CouponListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count handed to ViewDataBinding; the slots must be cast in the
        // order of the superclass constructor's parameters, or inflation fails with a
        // ClassCastException.
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (ToolbarBinding) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[10]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[8]
                , (android.widget.TextView) bindings[3]
                , (android.widget.EditText) bindings[1]
        );
        // Each view this class binds has its tag cleared, and setRootTag then tags the root with
        // this binding.
        this.applyButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.couponLayout = (LinearLayout) bindings[4];
        this.couponLayout.setTag(null);
        this.emptyText.setTag(null);
        this.codeInput.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass fills every view even if no
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: the all bit replaces any pending bits, and nothing is
                // lost because every mask in executeBindings includes 0x8.
                mDirtyFlags = 0x8L;
        }
        // The toolbar child is invalidated too, so its own views are rebound when
        // executeBindingsOn(toolbar) runs.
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
        // The field is stored before its bit is set, so a pass that sees bit 0x2 reads the new
        // title.
        this.title = title;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        // 35 is the same id that setVariable routes to setTitle, so listeners registered for it
        // are told of the change.
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setCouponList(com.galretix.beta.model.autoGeneratePojo.CouponListStaticPojo couponList) {
        // Bit 0x4 marks the three coupon texts for rebinding; id 6 matches the setCouponList
        // branch in setVariable.
        this.couponList = couponList;
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (35 == variableId) {
            setTitle((java.lang.String) variable);
        } else if (6 == variableId) {
            setCouponList((com.galretix.beta.model.autoGeneratePojo.CouponListStaticPojo) variable);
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
        // Take and clear the bits under the lock: a setter that runs during this pass sets fresh
        // bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        com.galretix.beta.model.autoGeneratePojo.CouponListStaticPojo couponList = this.couponList;
        java.lang.String applyCouponButtonText = null;
        com.galretix.beta.model.autoGeneratePojo.Row applyCouponButtonRow = null;
        java.lang.String applyCouponPlaceholderText = null;
        com.galretix.beta.model.autoGeneratePojo.Row applyCouponPlaceholderRow = null;
        java.lang.String listing_titleText = null;
        com.galretix.beta.model.autoGeneratePojo.Row listing_titleRow = null;

        // 0xc is the couponList bit 0x4 plus the all bit 0x8. Each getter is reached only through
        // a non-null parent, so a null couponList or Row leaves its string null.
        if ((dirtyFlags & 0xcL) != 0) {



                if (couponList != null) {
                    // read couponList.apply_coupon_button
                    applyCouponButtonRow = couponList.getApply_coupon_button();
                    // read couponList.listing_title
                    listing_titleRow = couponList.getListing_title();
                    // read couponList.apply_coupon_placeholder
                    applyCouponPlaceholderRow = couponList.getApply_coupon_placeholder();
                }


                if (applyCouponButtonRow != null) {
                    // read couponList.apply_coupon_button.text
                    applyCouponButtonText = applyCouponButtonRow.getText();
                }
                if (listing_titleRow != null) {
                    // read couponList.listing_title.text
                    listing_titleText = listing_titleRow.getText();
                }
                if (applyCouponPlaceholderRow != null) {
                    // read couponList.apply_coupon_placeholder.text
                    applyCouponPlaceholderText = applyCouponPlaceholderRow.getText();
                }
        }
        // Null strings are applied too, clearing the button text, the text view and the hint.
        // Example: after only setCouponList the flags are 0x4; 0x4 & 0xc is 4, so these three
        // views update, while 0x4 & 0xa is 0 and the toolbar title is left alone.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.applyButton, applyCouponButtonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, listing_titleText);
            this.codeInput.setHint(applyCouponPlaceholderText);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // 0xa is the title bit 0x2 plus the all bit 0x8; the title is forwarded to the toolbar
            // child's setTitle.
            this.toolbar.setTitle(title);
        }
        // Runs the toolbar's pending bindings in this same pass, so a title forwarded just above
        // reaches its views at once.
        ViewDataBinding.executeBindingsOn(toolbar);
    }
}
