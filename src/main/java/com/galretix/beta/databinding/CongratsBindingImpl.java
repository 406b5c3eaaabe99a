/*
 * Binds a layout that has no variables and no observed fields. The public constructor has
 * mapBindings collect the layout's views into a nine-slot array. The private constructor casts
 * those slots into the base constructor, keeps the two LinearLayouts, and ends with invalidateAll,
 * which requests a rebind. The synchronized methods share only dirtyFlags, so executeBindings does
 * nothing except clear it.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fashalot.R;

public class CongratsBindingImpl extends CongratsBinding {
    /**
     * With no included layouts, mapBindings fills only the slots named in viewsWithIds plus the
     * root and content slots.
     */
    private static final IncludedLayouts includes = null;
    /**
     * Maps view ids to slots in the objects array. Slots 0 and 1 are the root and content layouts,
     * which have no entry here.
     */
    private static final SparseIntArray viewsWithIds;
    private final LinearLayout rootLayout;
    private final LinearLayout contentLayout;

    private long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.shimmer_view_container, 2);
        viewsWithIds.put(R.id.details, 3);
        viewsWithIds.put(R.id.brand_layout, 4);
        viewsWithIds.put(R.id.image_logo, 5);
        viewsWithIds.put(R.id.text_congrats, 6);
        viewsWithIds.put(R.id.text_desc, 7);
        viewsWithIds.put(R.id.button_done, 8);
    }


    public CongratsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the size of the objects array, covering slots 0 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private CongratsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Each cast depends on the slot number given in viewsWithIds, for example slot 4 is
        // brand_layout cast to RelativeLayout, so changing a slot there without changing the cast
        // here passes the wrong view or throws ClassCastException.
        super(bindingComponent, root, 0, (RelativeLayout) objects[4],  (Button) objects[8],(RelativeLayout) objects[3], (ImageView) objects[5], (ShimmerFrameLayout) objects[2], (TextView) objects[6],(TextView) objects[7]);
        // -1 marks every flag dirty until invalidateAll below replaces it with 2.
        this.dirtyFlags = -1;
        this.rootLayout = (LinearLayout) objects[0];
        // Clearing the tag after mapping leaves no binding tag behind on the view.
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) objects[1];
        this.contentLayout.setTag(null);
        // Tags the root with this binding so the binding can later be found from its view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, telling callers that no variable was accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all the binding work there is, so hasPendingBindings returns
            // false right afterwards.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings return true, and 2 is the only value ever
            // set.
            this.dirtyFlags = 2;
        }
        // Schedules executeBindings, which clears the flag again.
        requestRebind();
    }
}
