/*
 * Fills three views of a support screen from a CustomerSupportPage: the hint of an input field and
 * the text of two text views, each read through a nested getter. setPage stores the page, sets bit
 * 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings takes and clears
 * mDirtyFlags under the instance lock and rebinds all three views when either bit is set. No
 * layouts are included, so there is no child binding to invalidate, check or execute.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.fashalot.R;
import com.galretix.beta.model.autoGeneratePojo.CustomerSupportPage;

public class CustomerSupportBinding2 extends FragmentCustomerSuppotBinding  {

    /**
     * No included layouts; mapBindings receives null for this table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by resource id take slots 5 to 11; the root at 0 and slots 1 to 4 are the
        // other views cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 5);
        sViewsWithIds.put(R.id.text_back, 6);
        sViewsWithIds.put(R.id.search_layout, 7);
        sViewsWithIds.put(R.id.image_arrow, 8);
        sViewsWithIds.put(R.id.tv_SearchActivity_cancel, 9);
        sViewsWithIds.put(R.id.faqList, 10);
        sViewsWithIds.put(R.id.shimmer_view_container, 11);
    }
    // views
    private final RelativeLayout rootLayout;
    private final LinearLayout contentLayout;

    private long mDirtyFlags = -1L;

    public CustomerSupportBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twelve slots, 0 to 11, matching the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CustomerSupportBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing observable is tracked, in line with onFieldChange returning
        // false.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.EditText) bindings[3]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[11]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.ImageView) bindings[9]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[4];
        this.contentLayout.setTag(null);
        this.messageInput.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Sets the all bit, so the first pass writes the three views even before setPage is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 2 is the all bit 0x2; assigning replaces a pending page bit, which the 0x3 mask
                // covers anyway.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits are checked, as it holds no child binding.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void setPage(CustomerSupportPage page) {
        this.page = page;
        synchronized(this) {
                // Bit 0x1 marks the page; 8 is the id that setVariable maps to setPage.
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 8 is accepted; any other id returns false and changes nothing.
        boolean variableSet = true;
        if (8 == variableId) {
            setPage((CustomerSupportPage) variable);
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
        // Take and clear the bits under the lock, so a setPage during this pass triggers another
        // pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pagePlaceHolderText = null;
        java.lang.String pageTitleText = null;
        java.lang.String pageSubTitleText = null;
        com.galretix.beta.model.autoGeneratePojo.Row pageTitle = null;
        com.galretix.beta.model.autoGeneratePojo.PlaceHolder pagePlaceHolder = null;
        com.galretix.beta.model.autoGeneratePojo.Row pageRow = null;
        com.galretix.beta.model.autoGeneratePojo.CustomerSupportPage page = this.page;

        // 0x3 covers the page bit and the all bit, so either one re-reads the whole page. A null
        // page, row, placeholder or title leaves its string null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (page != null) {
                    // read page.row
                    pageRow = page.getRow();
                    // read page.placeHolder
                    pagePlaceHolder = page.getPlaceHolder();
                    // read page.pageTitle
                    pageTitle = page.getPageTitle();
                }


                // page.row supplies the value for titleText, while page.pageTitle further down
                // supplies the value for subtitleText.
                if (pageRow != null) {
                    // read page.row.text
                    pageTitleText = pageRow.getText();
                }
                if (pagePlaceHolder != null) {
                    // read page.placeHolder.text
                    pagePlaceHolderText = pagePlaceHolder.getText();
                }
                if (pageTitle != null) {
                    // read page.pageTitle.text
                    pageSubTitleText = pageTitle.getText();
                }
        }
        // Null values are applied as well. Example: setPage(null) sets 0x1; 0x1 & 0x3 is 1, so the
        // hint and both texts are set to null.
        if ((dirtyFlags & 0x3L) != 0) {

            this.messageInput.setHint(pagePlaceHolderText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, pageTitleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, pageSubTitleText);
        }
    }
}
