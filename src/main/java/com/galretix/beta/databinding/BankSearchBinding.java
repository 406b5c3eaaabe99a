/*
 * Binds a bank-search screen: it fills the subtitle text view directly and passes the title into
 * an included toolbar binding. Setters record a bit in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock and updates only the
 * views whose bits are set. The toolbar is a child binding, so this class chains its pending
 * state, invalidation and execution.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.fashalot.R;

public class BankSearchBinding extends BankListFragmentBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final RelativeLayout container;

    // pending change bits; -1 marks everything dirty until the first bind
    private long dirtyFlags = -1;

    static {
        // Seven binding slots: slot 2 is the toolbar include under the root at slot 0, slots 3 to
        // 6 are found by view id, and slots 0 and 1 come from binding tags.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(
                0,
                new String[]{"toolbar"},
                new int[]{2},
                new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_layout, 3);
        sViewsWithIds.put(R.id.dropdown, 4);
        sViewsWithIds.put(R.id.view, 5);
        sViewsWithIds.put(R.id.bankNameList, 6);
    }

    public BankSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private BankSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[6]
                , (TextView) bindings[1]
                , (ImageView) bindings[4]
                , (ToolbarBinding) bindings[2]
                , (LinearLayout) bindings[3]
                , (View) bindings[5]
        );
        // Clears the binding tags mapBindings used to find these views, registers this binding on
        // the root, and marks it dirty so the first pass sets both texts.
        this.subtitleText.setTag(null);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            // Bit 2 is the title bit; executeBindings tests it through the 0xa mask.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing earlier bits with 8, which both masks in
            // executeBindings include, so title and subtitle are both pushed on the next pass.
            dirtyFlags = 8;
        }
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 35 and 39 match those the two setters notify; a non-String value throws
        // ClassCastException, and any other id returns false.
        if (35 == variableId) {
            setTitle((String) variable);
        } else if (39 == variableId) {
            setSubtitle((String) variable);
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
        // Takes and zeroes the flags under the lock, so a setter running during this pass sets a
        // fresh bit that triggers the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        java.lang.String title = this.title;
        java.lang.String subtitle = this.subtitle;

        // 0xa is 8|2: after setTitle alone (flags 2), 2&0xa=2 updates the toolbar while 2&0xc=0
        // leaves the subtitle view untouched.
        if ((dirtyFlags & 0xaL) != 0) {
            includedToolbar.setTitle(title);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        executeBindingsOn(includedToolbar);
    }
}
