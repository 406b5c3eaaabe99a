/*
 * Binds an invoice list screen whose only bound value is a title forwarded to an included toolbar
 * binding; the list, empty layout, shimmer and progress views are located and handed to the base
 * binding. setTitle sets bit 2 and invalidateAll sets bit 4. executeBindings passes the title to
 * the toolbar when either bit is set, then runs the toolbar's own pending bindings.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fashalot.R;

public class InvoiceListBinding extends FragmentMyinvoicesBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final RelativeLayout container;
    @NonNull
    private final LinearLayout listContainer;

    private long dirtyFlags = -1;

    static {

        // Seven slots: the toolbar include sits in slot 3 under the root at slot 0, slots 2, 4, 5
        // and 6 are found by id, and slot 1 by binding tag.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(
                0,
                new String[]{"toolbar"},
                new int[]{3},
                new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_layout, 2);
        sViewsWithIds.put(R.id.invoice_list, 4);
        sViewsWithIds.put(R.id.shimmer_view_container, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
    }

    public InvoiceListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private InvoiceListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (View) bindings[2]
                , (RecyclerView) bindings[4]
                , (ToolbarBinding) bindings[3]
                , (ProgressBar) bindings[6]
                , (ShimmerFrameLayout) bindings[5]
        );
        // Clears lookup tags on the two container views, registers this binding on the root and
        // forces the first pass.
        container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.listContainer = (LinearLayout) bindings[1];
        this.listContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The included toolbar counts too, so pending work there keeps this binding reported as
        // pending.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 4 and invalidates the toolbar, so both rebind fully on the
            // next pass.
            dirtyFlags = 4;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        java.lang.String title = this.title;

        // 0x6 is 4|2: the toolbar title is set after setTitle (flags 2) or after invalidateAll
        // (flags 4).
        if ((dirtyFlags & 0x6L) != 0) {
            toolbar.setTitle(title);
        }
        executeBindingsOn(toolbar);
    }
}
