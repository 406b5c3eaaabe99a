/*
 * Fills the add-brand card layout by copying text from the details object into the button and
 * three text views, and passes the title on to the included toolbar binding. The public
 * constructor maps the inflated tree into an 18-slot array; the private one keeps the needed views
 * and calls invalidateAll, which sets the full-rebind flag and requests a rebind. executeBindings
 * then takes and clears the dirty flags, writes only the views whose bits are set, and finishes
 * with the toolbar's own pending bindings. hasPendingBindings and invalidateAll also reach into
 * the toolbar, so the two bindings act as one unit.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fashalot.R;
import com.galretix.beta.model.autoGeneratePojo.AddBrandCardViewDetails;
import com.galretix.beta.model.autoGeneratePojo.Row;

public class AddBrandCardViewBindingImpl extends AddBrandCardViewBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Bit 2 marks details, bit 4 the title and bit 8 a full rebind; the -1 start value is replaced
     * with 8 by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    private final LinearLayout contentLayout;





    public AddBrandCardViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 18, INCLUDES, VIEWS_WITH_IDS));
    }

    static {
        // Slot 0, the root, includes the toolbar layout, whose binding lands in slot 6; the ids
        // below fill slots 7 to 17, and slots 1 to 5 are located through their binding tags.
        INCLUDES = new ViewDataBinding.IncludedLayouts(18);
        INCLUDES.setIncludes(0, new String[]{"toolbar"}, new int[]{6}, new int[]{R.layout.toolbar});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.shimmer_view_container, 7);
        VIEWS_WITH_IDS.put(R.id.partner_details, 8);
        VIEWS_WITH_IDS.put(R.id.brand_layout, 9);
        VIEWS_WITH_IDS.put(R.id.image_logo, 10);
        VIEWS_WITH_IDS.put(R.id.text_brand_item, 11);
        VIEWS_WITH_IDS.put(R.id.details_layout, 12);
        VIEWS_WITH_IDS.put(R.id.subscribe_details, 13);
        VIEWS_WITH_IDS.put(R.id.tc_layout, 14);
        VIEWS_WITH_IDS.put(R.id.tnc, 15);
        VIEWS_WITH_IDS.put(R.id.tc_cities, 16);
        VIEWS_WITH_IDS.put(R.id.city, 17);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so assignment through this route always reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Reading and clearing the flags under the lock means a bit marked while this pass runs
        // stays set for the next pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AddBrandCardViewDetails details = this.mDetails;
        String title = this.mTitle;
        String buttonText = null;
        String row1Text = null;
        String row2Text = null;
        String row3Text = null;
        // Mask 10 means details changed or a full rebind; a null details object or row gives null
        // text. For example, after invalidateAll the flags are 8, so this block and the title
        // block both run.
        if ((10 & flags) != 0) {
            Row button;
            Row row3;
            Row row2;
            Row row1;
            if (details != null) {
                button = details.getButton();
                row3 = details.getRow3();
                row2 = details.getRow2();
                row1 = details.getRow1();
            } else {
                row1 = null;
                button = null;
                row3 = null;
                row2 = null;
            }
            buttonText = button != null ? button.getText() : null;
            row3Text = row3 != null ? row3.getText() : null;
            row2Text = row2 != null ? row2.getText() : null;
            if (row1 != null) {
                row1Text = row1.getText();
            }
        }
        if ((flags & 10) != 0) {
            TextViewBindingAdapter.setText(this.button, buttonText);
            TextViewBindingAdapter.setText(this.detailText, row1Text);
            TextViewBindingAdapter.setText(this.brandText, row2Text);
            TextViewBindingAdapter.setText(this.cityText, row3Text);
        }
        if ((flags & 12) != 0) {
            this.toolbar.setTitle(title);
        }
        // Runs on every pass, so the toolbar flushes its own pending title even when none of the
        // bits here were set.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is the full-rebind bit, and each mask in executeBindings includes it.
            dirtyFlags = 8;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    private AddBrandCardViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] objects) {
        super(bindingComponent, view, 1, (RelativeLayout) objects[9], (Button) objects[5], (TextView) objects[17], (LinearLayout) objects[12], (ImageView) objects[10], (ToolbarBinding) objects[6], (ScrollView) objects[8], (TextView) objects[2], (TextView) objects[3], (TextView) objects[4], (ShimmerFrameLayout) objects[7], (TextView) objects[13], (LinearLayout) objects[16], (LinearLayout) objects[14], (TextView) objects[11], (TextView) objects[15]);
        // Clears the tags that mapBindings used to locate these views; slots 2, 3 and 4 became
        // detailText, brandText and cityText.
        this.button.setTag(null);
        this.rootLayout = (RelativeLayout) objects[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) objects[1];
        this.contentLayout.setTag(null);
        this.detailText.setTag(null);
        this.brandText.setTag(null);
        this.cityText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
