/*
 * Binds the brand card layout to its toolbar title. The constructor maps the view tree into an
 * 11-slot array, hands the card container and the included toolbar binding to
 * BrandCardBindingBase, and then marks everything dirty so the first pass runs. Pending changes
 * are kept as bits in dirtyFlags. executeBindings takes and clears those bits under the lock,
 * copies brandName into the toolbar title when a matching bit is set, and then always runs the
 * toolbar's own pending bindings. setVariable accepts no variable id.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fashalot.R;

public class BrandCardBinding extends BrandCardBindingBase {
    /**
     * Records that slot 0, the root, holds one include: the toolbar layout, which mapBindings
     * stores as a ToolbarBinding in slot 3.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(11);
            sIncludes.setIncludes(
            0,
            new String[] {"toolbar"},
            new int[] {3},
            new int[] { R.layout.toolbar});
        // Maps each view id to its array slot. Slots 0 and 1 are absent from this table, and they
        // are the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_card1, 2);
        sViewsWithIds.put(R.id.card_layout, 4);
        sViewsWithIds.put(R.id.brand_layout, 5);
        sViewsWithIds.put(R.id.brand_logo, 6);
        sViewsWithIds.put(R.id.text_congrats, 7);
        sViewsWithIds.put(R.id.text_desc, 8);
        sViewsWithIds.put(R.id.button_initiate, 9);
        sViewsWithIds.put(R.id.button_otp, 10);
    }
    // views
    private final RelativeLayout rootLayout;

    public BrandCardBinding(DataBindingComponent bindingComponent, View root) {
        // The count 11 must cover the highest slot used here, 10 for button_otp; a smaller count
        // leaves no room for that view in the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private BrandCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, so slot 1 becomes cardContainer and
        // slot 3 becomes the toolbar binding.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[5]
            , (ImageView) bindings[6]
            , (Button) bindings[9]
            , (Button) bindings[10]
            , (RelativeLayout) bindings[4]
            , (View) bindings[2]
            , (RelativeLayout) bindings[1]
            , (ToolbarBinding) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        // Clears the tags that the mapping step matched, once the views are held as fields.
        this.cardContainer.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings pass pushes the current title.
        invalidateAll();
    }
    /**
     * Starts with all bits set; the invalidateAll call at the end of the constructor narrows it to
     * 0x4.
     */
    private long dirtyFlags = -1L;
    //=========================================
    // Binding Methods
    //=========================================
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The included toolbar counts as well, so a toolbar with pending work keeps this binding
        // pending.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. It falls inside the 0x6 mask in executeBindings, so
                // a full rebind always reapplies the title.
                dirtyFlags = 0x4L;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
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
        // The flags are read and cleared together under the lock, so a change made during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String brandName = this.brandName;

        // For example, after invalidateAll the flags are 0x4, and 0x4 & 0x6 = 0x4, so the title is
        // set even when brandName is null.
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolbarBinding.setTitle(brandName);
        }
        // Sits outside the flag check, so the toolbar's own pending work is flushed on every pass,
        // right after its title may have changed.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }
}
