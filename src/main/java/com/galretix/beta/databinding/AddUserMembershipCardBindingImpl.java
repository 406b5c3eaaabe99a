/*
 * Fills a header's title and subtitle from a page object's fourth and fifth rows, on top of a base
 * class that holds the page field and the remaining views. setPage, or setVariable with id 1,
 * stores the page, sets flag bit 1 and requests a rebind, while invalidateAll sets bit 2.
 * executeBindings consumes the flags and, when either bit is set, reads the two rows null-safely
 * and writes both text views. There are no included layouts or observed fields, so pending state
 * is just the flag word.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fashalot.R;
import com.galretix.beta.model.autoGeneratePojo.AddUserMembershipCardPage;
import com.galretix.beta.model.autoGeneratePojo.Row;
import com.galretix.beta.model.autoGeneratePojo.Row4;

public class AddUserMembershipCardBindingImpl extends FragmentAddBrandLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    private long dirtyFlags = -1;

    @NonNull
    private final RelativeLayout headerLayout;

    @NonNull
    private final TextView titleText;

    @NonNull
    private final TextView subtitleText;

    public AddUserMembershipCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The layout has 12 views: slots 4 to 11 are found by id, and slots 0 to 3 by their
        // binding tags.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, INCLUDES, VIEWS_WITH_IDS));
    }

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.layout_card, 4);
        VIEWS_WITH_IDS.put(R.id.button_save, 5);
        VIEWS_WITH_IDS.put(R.id.scrollView, 6);
        VIEWS_WITH_IDS.put(R.id.load_more, 7);
        VIEWS_WITH_IDS.put(R.id.subscribe_layout, 8);
        VIEWS_WITH_IDS.put(R.id.progress_bar, 9);
        VIEWS_WITH_IDS.put(R.id.offer_list, 10);
        VIEWS_WITH_IDS.put(R.id.shimmer_view_loadMore, 11);
    }

    @Override
    public void setPage(@Nullable AddUserMembershipCardPage page) {
        this.page = page;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // Announces property id 1, the same id that setVariable maps to the page.
        notifyPropertyChanged(1);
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
            // Bit 2 is the full-rebind bit; mask 3 in executeBindings covers it together with the
            // page bit.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    private AddUserMembershipCardBindingImpl(@Nullable DataBindingComponent bindingComponent, View view, @NonNull Object[] objects) {
        // The local field count is 0, and onFieldChange returns false for every callback.
        super(bindingComponent, view, 0, (Button) objects[5], (View) objects[4], (RelativeLayout) objects[0], (ProgressBar) objects[7], (RecyclerView) objects[10], (ProgressBar) objects[9], (NestedScrollView) objects[6], (ShimmerFrameLayout) objects[11], (LinearLayout) objects[8]);
        this.rootLayout.setTag(null);
        // Slots 1 to 3 are kept here rather than in the base: the header container and the two
        // texts this class writes.
        this.headerLayout = (RelativeLayout) objects[1];
        this.headerLayout.setTag(null);
        this.titleText = (TextView) objects[2];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) objects[3];
        this.subtitleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            // A non-page object passed under id 1 fails this cast with a ClassCastException.
            setPage((AddUserMembershipCardPage) variable);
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
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AddUserMembershipCardPage page = this.page;
        String titleValue = null;
        String subtitleValue = null;
        // A null page or a missing row leaves that text null, which empties the view. For example,
        // a page with row4 but no row5 shows the title and an empty subtitle.
        if ((flags & 3) != 0) {
            Row4 row4;
            Row row5;
            if (page != null) {
                row4 = page.getRow4();
                row5 = page.getRow5();
            } else {
                row4 = null;
                row5 = null;
            }
            if (row4 != null) {
                titleValue = row4.getText();
            }
            if (row5 != null) {
                subtitleValue = row5.getText();
            }
        }
        if ((flags & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleValue);
            TextViewBindingAdapter.setText(this.subtitleText, subtitleValue);
        }
    }
}
