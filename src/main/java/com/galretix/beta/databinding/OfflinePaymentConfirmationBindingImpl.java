/*
 * Binds an offline payment confirmation page to a button and three text views. setPage stores the
 * page in the base class, sets the page bit and requests a rebind. executeBindings then snapshots
 * the dirty bits, reads row, row1, row2 and button from the page with null checks, and writes each
 * text. The logo layout, the image and the number, date, amount and shop views are found by id and
 * passed to the base class without any values from this binding.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fashalot.R;
import com.galretix.beta.model.autoGeneratePojo.OfflinePaymentConfirmationPage;

public class OfflinePaymentConfirmationBindingImpl extends FragmentPaymentConfirmationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The views mapped by id use slots 5 to 10, after the root (0), the button (1) and the
        // three row texts (2 to 4). That gives eleven slots in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_logo, 5);
        sViewsWithIds.put(R.id.imageShake, 6);
        sViewsWithIds.put(R.id.text_number, 7);
        sViewsWithIds.put(R.id.text_date, 8);
        sViewsWithIds.put(R.id.text_amount, 9);
        sViewsWithIds.put(R.id.text_shop, 10);
    }

    // views
    private final RelativeLayout rootLayout;
    /**
     * The row text views are held here rather than in the base class, and executeBindings writes
     * them directly.
     */
    private final TextView rowText;
    private final TextView row1Text;
    private final TextView row2Text;

    // dirty bits: 0x1 page, 0x2 invalidate all
    private long dirtyFlags = -1;

    public OfflinePaymentConfirmationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private OfflinePaymentConfirmationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local fields no observable properties are tracked, which matches onFieldChange
        // returning false. The slot order must match the base constructor's parameters.
        super(bindingComponent, root, 0, (Button) bindings[1], (ImageView) bindings[6], (LinearLayout) bindings[5], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[10]);

        // The button is a base-class field, so its tag is cleared through the inherited reference.
        this.button.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        this.rowText = (TextView) bindings[2];
        rowText.setTag(null);
        this.row1Text = (TextView) bindings[3];
        row1Text.setTag(null);
        this.row2Text = (TextView) bindings[4];
        row2Text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setPage(@Nullable OfflinePaymentConfirmationPage page) {
        super.mPage = page;
        synchronized (this) {
            // Sets only the page bit. Property id 32 is also the one that setVariable routes to
            // this setter.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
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
            // Assigning the flags replaces any other pending bit, because executeBindings handles
            // 0x1 and 0x2 the same way through mask 0x3.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (32 == variableId) {
            // A value of the wrong type fails the cast with a ClassCastException. Other ids return
            // false.
            setPage((OfflinePaymentConfirmationPage) variable);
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
            // The flags are snapshot and cleared under the lock, so a setPage call during this
            // pass stays pending for the next pass.
            this.dirtyFlags = 0;
        }
        java.lang.String rowText = null;
        java.lang.String row2Text = null;
        java.lang.String row1Text = null;
        java.lang.String buttonText = null;
        com.galretix.beta.model.autoGeneratePojo.Row row = null;
        com.galretix.beta.model.autoGeneratePojo.Row row2 = null;
        com.galretix.beta.model.autoGeneratePojo.OfflinePaymentConfirmationPage page = this.mPage;
        com.galretix.beta.model.autoGeneratePojo.Row row1 = null;
        com.galretix.beta.model.autoGeneratePojo.Row button = null;

        // Mask 0x3 covers the page bit and invalidate-all. For example, right after construction
        // the flags are 0x2 but the page is still null, so all four strings stay null when the
        // views are written.
        if ((dirtyFlags & 0x3L) != 0) {


            if (page != null) {
                // read page.row
                row = page.getRow();
                // read page.row2
                row2 = page.getRow2();
                // read page.row1
                row1 = page.getRow1();
                // read page.button
                button = page.getButton();
            }


            if (row != null) {
                // read page.row.text
                rowText = row.getText();
            }
            if (row2 != null) {
                // read page.row2.text
                row2Text = row2.getText();
            }
            if (row1 != null) {
                // read page.row1.text
                row1Text = row1.getText();
            }
            if (button != null) {
                // read page.button.text
                buttonText = button.getText();
            }
        }
        // The writes use the same mask, so a pass with no relevant bit leaves the views unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.button, buttonText);
            TextViewBindingAdapter.setText(this.rowText, rowText);
            TextViewBindingAdapter.setText(this.row1Text, row1Text);
            TextViewBindingAdapter.setText(this.row2Text, row2Text);
        }
    }
}
