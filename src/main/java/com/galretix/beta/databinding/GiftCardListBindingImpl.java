/*
 * Fills the gift card list screen's title, banner and footer texts and the search hint from the
 * page model. A static table maps layout ids to slots 6–15 of a 16-slot array built by
 * mapBindings. Slots 0–5 hold views found through their binding tags. The constructor casts each
 * slot to its type, clears those tags and marks everything dirty. executeBindings then reads and
 * clears the dirty flags under a lock, pulls each text out of the page with null checks and writes
 * it to its view. setVariable accepts no id, so page only reaches this class through the inherited
 * protected field.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fashalot.R;

public class GiftCardListBindingImpl extends GiftCardListBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number here must match the index the constructor reads and casts. For example,
        // R.id.card lands in slot 12, which is passed as the CardView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_layout, 6);
        sViewsWithIds.put(R.id.nested_scroll_view, 7);
        sViewsWithIds.put(R.id.search_layout, 8);
        sViewsWithIds.put(R.id.image_arrow, 9);
        sViewsWithIds.put(R.id.tv_SearchActivity_cancel, 10);
        sViewsWithIds.put(R.id.myGiftLayout, 11);
        sViewsWithIds.put(R.id.card, 12);
        sViewsWithIds.put(R.id.gift_pager, 13);
        sViewsWithIds.put(R.id.gift_subscribe, 14);
        sViewsWithIds.put(R.id.shimmer_view_container, 15);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout headerLayout;

    public GiftCardListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array length, covering slots 0–15: the five tagged views, the root and the ten
        // id'd views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private GiftCardListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the base constructor's parameter order. A mismatch throws
        // ClassCastException or puts a view in the wrong field. The 0 local field count means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.EditText) bindings[1]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[15]
            , (android.widget.ImageView) bindings[10]
            );
        // Clearing the tag mapBindings used to locate each bound view leaves that view's tag free.
        this.titleText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerLayout = (android.widget.LinearLayout) bindings[5];
        this.headerLayout.setTag(null);
        this.footerText.setTag(null);
        this.bannerText.setTag(null);
        this.searchEditText.setTag(null);
        setRootTag(root);
        // The field initializer sets every dirty bit. This call replaces them with 0x4 and
        // schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x5 mask checked in executeBindings, so a full invalidation
                // rewrites all four texts.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }





    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no bindable variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step matters for changes made while views
        // are being written. Such a change sets fresh bits and gets its own pass instead of being
        // wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pageRow2LeftText = null;
        java.lang.String pageSearchBrandsPlaceholderText = null;
        java.lang.String pageRow1LeftText = null;
        java.lang.String pageRow3Text = null;
        com.galretix.beta.model.autoGeneratePojo.GiftCardListPage page = this.page;
        com.galretix.beta.model.autoGeneratePojo.Row row2Left = null;
        com.galretix.beta.model.autoGeneratePojo.Row searchBrandsPlaceholder = null;
        com.galretix.beta.model.autoGeneratePojo.Row row1Left = null;
        com.galretix.beta.model.autoGeneratePojo.Row3 row3 = null;

        // 0x5 covers bit 0x1 and the 0x4 bit from invalidateAll. After invalidateAll the flags are
        // 0x4, and 0x4 & 0x5 = 0x4, so this block runs.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null page leaves all four strings null, so the views receive null rather than
                // keeping their old text.
                if (page != null) {
                    // read page.row2Left
                    row2Left = page.getRow2Left();
                    // read page.searchBrandsPlaceholder
                    searchBrandsPlaceholder = page.getSearchBrandsPlaceholder();
                    // read page.row1Left
                    row1Left = page.getRow1Left();
                    // read page.row3
                    row3 = page.getRow3();
                }


                // Each row can be null on its own, and a missing row nulls only its own string.
                if (row2Left != null) {
                    // read page.row2Left.text
                    pageRow2LeftText = row2Left.getText();
                }

                if (searchBrandsPlaceholder != null) {
                    // read page.searchBrandsPlaceholder.text
                    pageSearchBrandsPlaceholderText = searchBrandsPlaceholder.getText();
                }

                if (row1Left != null) {
                    // read page.row1Left.text
                    pageRow1LeftText = row1Left.getText();
                }

                if (row3 != null) {
                    // read page.row3.text
                    pageRow3Text = row3.getText();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // titleText shows row2Left, footerText shows row3 and bannerText shows row1Left. The
            // placeholder goes into the search box as a hint, not as text.
            TextViewBindingAdapter.setText(this.titleText, pageRow2LeftText);
            TextViewBindingAdapter.setText(this.footerText, pageRow3Text);
            TextViewBindingAdapter.setText(this.bannerText, pageRow1LeftText);
            this.searchEditText.setHint(pageSearchBrandsPlaceholderText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
