/*
 * Binds the web view screen with a bottom sheet overlay. The constructor maps nine view slots,
 * passes seven typed views to the base class, and keeps the coordinator root and a linear layout
 * from slot 1. Its dirty-flag word is set by invalidateAll and cleared by executeBindings, which
 * writes no values.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fashalot.R;

public class WebViewBinding extends WebViewBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 8 are found by view id; slots 0 and 1 have no entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.webView, 2);
        sViewsWithIds.put(R.id.bottom_sheet, 3);
        sViewsWithIds.put(R.id.over_lay_logo, 4);
        sViewsWithIds.put(R.id.over_lay_title, 5);
        sViewsWithIds.put(R.id.over_lay_desc, 6);
        sViewsWithIds.put(R.id.over_lay_promo, 7);
        sViewsWithIds.put(R.id.recyclerview, 8);
    }

    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorRoot;
    /**
     * Holds slot 1, which is not the view with id bottom_sheet. That view sits in slot 3, and the
     * base constructor's bottomSheet parameter receives it.
     */
    private final android.widget.LinearLayout bottomSheet;

    public WebViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 is the array length, one past the highest slot, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private WebViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (android.webkit.WebView) bindings[2]
        );
        this.coordinatorRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.bottomSheet = (android.widget.LinearLayout) bindings[1];
        this.bottomSheet.setTag(null);
        // Stores this binding on the root view so it can be found again from there.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 replaces the all-ones start value, so hasPendingBindings stays true until the
            // first pass.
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
    public void setRequest(com.galretix.beta.model.WebViewRequest Request) {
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
