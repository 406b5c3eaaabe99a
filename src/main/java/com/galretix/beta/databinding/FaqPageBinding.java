/*
 * Binds a FAQ page model to a search field hint and two text views; the other mapped views are
 * exposed through the base binding. setPage stores the model, sets bit 1 and requests a rebind.
 * executeBindings then snapshots and clears the flags. If bit 1 or 2 is set, it walks the model's
 * row, page title and placeholder, checking each for null, and writes their texts. Nothing is
 * observed, so changes inside the model show only after setPage or invalidateAll.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fashalot.R;
import com.galretix.beta.model.autoGeneratePojo.FrequentlyAskedQuestionsPage;

public class FaqPageBinding extends FragmentFaqLayoutBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final RelativeLayout container;
    @NonNull
    private final LinearLayout linearContainer;

    static {
        sIncludes = null;
        // Twelve slots: 0 to 4 are found by binding tags and 5 to 11 by these view ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 5);
        sViewsWithIds.put(R.id.text_back, 6);
        sViewsWithIds.put(R.id.search_layout, 7);
        sViewsWithIds.put(R.id.image_arrow, 8);
        sViewsWithIds.put(R.id.tv_SearchActivity_cancel, 9);
        sViewsWithIds.put(R.id.faqList, 10);
        sViewsWithIds.put(R.id.shimmer_view_container, 11);
    }

    private long dirtyFlags = -1;

    public FaqPageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    private FaqPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indexes must match those in sViewsWithIds and the layout's tags; otherwise the
        // casts throw ClassCastException or the wrong views are bound.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[10]
                , (ImageView) bindings[8]
                , (LinearLayout) bindings[7]
                , (EditText) bindings[3]
                , (ShimmerFrameLayout) bindings[11]
                , (ImageView) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (RelativeLayout) bindings[5]
                , (ImageView) bindings[9]
        );
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.linearContainer = (LinearLayout) bindings[4];
        this.linearContainer.setTag(null);
        // Clears lookup tags on the tag-mapped views, registers the binding on the root and forces
        // the first full pass.
        this.searchEdit.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void setPage(@Nullable FrequentlyAskedQuestionsPage modelOldPage) {
        this.page = modelOldPage;
        synchronized (this) {
            // Bit 1 is the page bit; invalidateAll uses bit 2, and both fall in the 0x3 mask.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(13);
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
            // Replaces all bits with 2, so the next pass rewrites the hint and both texts; when
            // page is null they all become null.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 13 is the same id setPage notifies; a value of another type throws
        // ClassCastException, and other ids return false.
        if (13 == variableId) {
            setPage((FrequentlyAskedQuestionsPage) variable);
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
        // This read happens after the lock is released. A setPage between the snapshot and this
        // read is shown now, and shown again on the pass its own bit triggers.
        com.galretix.beta.model.autoGeneratePojo.FrequentlyAskedQuestionsPage modelOldPage = this.page;
        java.lang.String modelOldPageRowText = null;
        java.lang.String modelOldPagePageTitleText = null;
        com.galretix.beta.model.autoGeneratePojo.Row modelOldPageRow = null;
        java.lang.String modelOldPagePlaceHolderText = null;
        com.galretix.beta.model.autoGeneratePojo.Row modelOldPagePageTitle = null;
        com.galretix.beta.model.autoGeneratePojo.PlaceHolder modelOldPagePlaceHolder = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (modelOldPage != null) {
                modelOldPageRow = modelOldPage.getRow();
                modelOldPagePageTitle = modelOldPage.getPageTitle();
                modelOldPagePlaceHolder = modelOldPage.getPlaceHolder();
            }


            if (modelOldPageRow != null) {
                modelOldPageRowText = modelOldPageRow.getText();
            }
            if (modelOldPagePageTitle != null) {
                modelOldPagePageTitleText = modelOldPagePageTitle.getText();
            }
            if (modelOldPagePlaceHolder != null) {
                modelOldPagePlaceHolderText = modelOldPagePlaceHolder.getText();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The row text goes to titleText and the page-title text to subtitleText; a null page
            // clears the hint and both texts.
            this.searchEdit.setHint(modelOldPagePlaceHolderText);
            TextViewBindingAdapter.setText(this.titleText, modelOldPageRowText);
            TextViewBindingAdapter.setText(this.subtitleText, modelOldPagePageTitleText);
        }
    }
}
