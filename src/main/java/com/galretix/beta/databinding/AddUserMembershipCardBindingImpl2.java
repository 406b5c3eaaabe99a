/*
 * Binds a page object, held by the base class, to three text views of a membership-card row
 * layout, and exposes no settable variables of its own. The constructor maps the inflated tree
 * into a six-slot array and schedules a full rebind. executeBindings then reads mPage, follows its
 * row6, row7 and row8.left chains to their text, and writes the strings to the matching views.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fashalot.R;

public class AddUserMembershipCardBindingImpl2 extends AddUserMembershipCardBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with an id but no binding expression go in fixed slots after the root and the
        // three bound text views, which fill slots 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fav_icon, 4);
        sViewsWithIds.put(R.id.subscribe_layout, 5);
    }

    // views
    private final LinearLayout rootLayout;
    // dirty bits: 0x1 page, 0x2 invalidate all
    private long dirtyFlags = -1;

    public AddUserMembershipCardBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // Six is the highest slot index plus one, so it must grow if more views are added to the
        // mapping.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AddUserMembershipCardBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero local field count means no observable fields are watched, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (RelativeLayout) bindings[5], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);

        this.rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        this.leftText.setTag(null);
        this.row6Text.setTag(null);
        this.row7Text.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit, so the first pass fills every view even before a page
        // exists.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the page cannot be set through the generic setVariable
        // path.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // views are being written sets fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        java.lang.String row7Text = null;
        java.lang.String row6Text = null;
        com.galretix.beta.model.autoGeneratePojo.Row7 row7 = null;
        com.galretix.beta.model.autoGeneratePojo.Row6 row6 = null;
        com.galretix.beta.model.autoGeneratePojo.Row8 row8 = null;
        com.galretix.beta.model.autoGeneratePojo.AddUserMembershipCardPage page = this.mPage;
        com.galretix.beta.model.autoGeneratePojo.Row left = null;
        java.lang.String leftText = null;

        // Mask 0x3 joins the page bit and the invalidate-all bit. After construction the flags are
        // 0x2, and 0x2 & 0x3 is nonzero, so the reads run. Any null link leaves its string null.
        if ((dirtyFlags & 0x3L) != 0) {

            if (page != null) {
                // read page.row7
                row7 = page.getRow7();
                // read page.row6
                row6 = page.getRow6();
                // read page.row8
                row8 = page.getRow8();
            }


            if (row7 != null) {
                // read page.row7.text
                row7Text = row7.getText();
            }
            if (row6 != null) {
                // read page.row6.text
                row6Text = row6.getText();
            }
            if (row8 != null) {
                // read page.row8.left
                left = row8.getLeft();
            }


            if (left != null) {
                // read page.row8.left.text
                leftText = left.getText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.leftText, leftText);
            TextViewBindingAdapter.setText(this.row6Text, row6Text);
            TextViewBindingAdapter.setText(this.row7Text, row7Text);
        }
    }
}
