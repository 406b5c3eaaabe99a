/*
 * Binds a wishlist screen: the String wishlistName becomes the included toolbar's title, and six
 * strings read from the SaveWishlist model fill six TextViews. Each setter stores its variable,
 * sets its bit in dirtyFlags under the object lock and requests a rebind. executeBindings then
 * snapshots and clears the bits. It reads the model only when the wishlist bit or the full-refresh
 * bit 0x8 is set, pushes the text to the views, and finally runs the included toolbar's own
 * bindings.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fashalot.R;

public class BudgetWishlistBinding extends WishlistFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView titleText3;
    // dirty flag
    private  long dirtyFlags = -1;

    static {
        // Slot 0, the root LinearLayout, holds one include: the toolbar layout, whose binding is
        // stored in slot 7 of the 13-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {7},
            new int[] {R.layout.toolbar});
        // Views found by id rather than by binding tag go to slots 8 to 12, and no expression in
        // executeBindings writes to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.category_layout, 8);
        sViewsWithIds.put(R.id.category_list, 9);
        sViewsWithIds.put(R.id.brand_layout, 10);
        sViewsWithIds.put(R.id.brand_list, 11);
        sViewsWithIds.put(R.id.budget_layout, 12);
    }

    public BudgetWishlistBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view tree once and fills a 13-slot array, and the private
        // constructor then takes each view from its fixed slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private BudgetWishlistBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the super constructor's parameter order, not slot order, so pairing a
        // slot with the wrong parameter throws ClassCastException or binds the wrong view. The 1
        // is the count of local observable fields.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[10]
            , (com.galretix.beta.utils.NonScrollListView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (com.galretix.beta.utils.NonScrollListView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (ToolbarBinding) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // Mapping has finished, so the tags that were used to locate these views are cleared.
        this.countText.setTag(null);
        this.emptyText.setTag(null);
        this.footerText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.titleText3 = (android.widget.TextView) bindings[2];
        this.titleText3.setTag(null);
        // Stores this binding on the root view so that later lookups on the root return this
        // object.
        setRootTag(root);
        // Replaces the initial -1 with only the full-refresh bit and schedules the first pass,
        // which then runs every branch of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: 0x8 alone matches both masks 0xa and 0xc, so
                // it covers any narrower bits that were pending.
                dirtyFlags = 0x8L;
        }
        // The included toolbar keeps its own flags, so it has to be invalidated separately.
        headerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts, because executeBindings runs it
        // through executeBindingsOn.
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setWishlistName(String WishlistName) {
        this.wishlistName = WishlistName;
        synchronized(this) {
            // Bit 0x4 falls only under mask 0xc, so a name change on its own updates the toolbar
            // title and skips the six model reads.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setWishlist(com.galretix.beta.model.autoGeneratePojo.SaveWishlist Wishlist) {
        this.wishlist = Wishlist;
        synchronized(this) {
            // Bit 0x2 falls only under mask 0xa: 0x2 & 0xa = 0x2 and 0x2 & 0xc = 0, so the toolbar
            // title is left alone.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Generic entry point keyed by id: an unknown id returns false and changes nothing, while
        // a value of the wrong type throws ClassCastException at the cast.
        if (35 == variableId) {
            setWishlistName((String) variable);
        } else if (44 == variableId) {
            setWishlist((com.galretix.beta.model.autoGeneratePojo.SaveWishlist) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means that no observed field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear use the same lock as the setters. A setter that runs after this
        // block sets its bit again and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String wishlistName = this.wishlistName;
        com.galretix.beta.model.autoGeneratePojo.SaveWishlist wishlist = this.wishlist;
        java.lang.String row6Title = null;
        java.lang.String row1Text = null;
        java.lang.String row6Text = null;
        java.lang.String row2Text = null;
        java.lang.String row1Title = null;
        java.lang.String row2Title = null;

        // Example: after setWishlist alone, dirtyFlags is 0x2 and 0x2 & 0xa is nonzero, so the
        // model is read. After setWishlistName alone, 0x4 & 0xa is 0 and this block is skipped.
        if ((dirtyFlags & 0xaL) != 0) {

            com.galretix.beta.model.autoGeneratePojo.Row wishlistGetRow1 = null;
            com.galretix.beta.model.autoGeneratePojo.Row wishlistGetRow2 = null;
            com.galretix.beta.model.ListCategoryItemNew wishlistGetRow3 = null;
            com.galretix.beta.model.autoGeneratePojo.Row wishlistGetRow6 = null;
            com.galretix.beta.model.autoGeneratePojo.Row4 wishlistGetRow4 = null;
            com.galretix.beta.model.SetBudgetNew wishlistGetRow5Updated = null;

            // A null wishlist leaves every getter result null, and each later level of the row
            // chains is null-checked. A null at any level therefore stops that chain, and the
            // affected views get null text instead of an exception being thrown.
            if (wishlist != null) {
                // read wishlist.row4
                wishlistGetRow4 = wishlist.getRow4();
                // read wishlist.row6
                wishlistGetRow6 = wishlist.getRow6();
                // read wishlist.row1
                wishlistGetRow1 = wishlist.getRow1();
                // read wishlist.row2
                wishlistGetRow2 = wishlist.getRow2();
                // read wishlist.row3
                wishlistGetRow3 = wishlist.getRow3();
                // read wishlist.row5_updated
                wishlistGetRow5Updated = wishlist.getRow5_updated();
            }


            com.galretix.beta.model.autoGeneratePojo.ListCategoryItem row4GetListBrandNew = null;
            java.lang.String wishlistGetRow6Text = null;
            java.lang.String wishlistGetRow1Text = null;
            java.lang.String wishlistGetRow2Text = null;
            com.galretix.beta.model.autoGeneratePojo.ListCategoryItem row3GetListCategoryNew = null;
            com.galretix.beta.model.SetBudget row5UpdatedGetSetBudgetNew = null;

            if (wishlistGetRow4 != null) {
                // read wishlist.row4.listBrandNew
                row4GetListBrandNew = wishlistGetRow4.getListBrandNew();
            }
            if (wishlistGetRow6 != null) {
                // read wishlist.row6.text
                wishlistGetRow6Text = wishlistGetRow6.getText();
            }
            if (wishlistGetRow1 != null) {
                // read wishlist.row1.text
                wishlistGetRow1Text = wishlistGetRow1.getText();
            }
            if (wishlistGetRow2 != null) {
                // read wishlist.row2.text
                wishlistGetRow2Text = wishlistGetRow2.getText();
            }
            if (wishlistGetRow3 != null) {
                // read wishlist.row3.list_category_new
                row3GetListCategoryNew = wishlistGetRow3.getList_category_new();
            }
            if (wishlistGetRow5Updated != null) {
                // read wishlist.row5_updated.set_budget_new
                row5UpdatedGetSetBudgetNew = wishlistGetRow5Updated.getSet_budget_new();
            }


            com.galretix.beta.model.autoGeneratePojo.Row row4ListBrandNewGetRow1 = null;
            com.galretix.beta.model.autoGeneratePojo.Row row3ListCategoryNewGetRow1 = null;
            com.galretix.beta.model.autoGeneratePojo.Row row5SetBudgetNewGetRow1 = null;

            if (row4GetListBrandNew != null) {
                // read wishlist.row4.listBrandNew.row1
                row4ListBrandNewGetRow1 = row4GetListBrandNew.getRow1();
            }
            if (row3GetListCategoryNew != null) {
                // read wishlist.row3.list_category_new.row1
                row3ListCategoryNewGetRow1 = row3GetListCategoryNew.getRow1();
            }
            if (row5UpdatedGetSetBudgetNew != null) {
                // read wishlist.row5_updated.set_budget_new.row1
                row5SetBudgetNewGetRow1 = row5UpdatedGetSetBudgetNew.getRow1();
            }


            if (row4ListBrandNewGetRow1 != null) {
                // read wishlist.row4.listBrandNew.row1.text
                row6Title = row4ListBrandNewGetRow1.getText();
            }
            // Rows 1, 2 and 6 are read directly. The other three texts come from the row1 of
            // row3's list_category_new, of row4's listBrandNew and of row5_updated's
            // set_budget_new.
            row6Text = wishlistGetRow6Text;
            row1Text = wishlistGetRow1Text;
            row2Text = wishlistGetRow2Text;
            if (row3ListCategoryNewGetRow1 != null) {
                // read wishlist.row3.list_category_new.row1.text
                row1Title = row3ListCategoryNewGetRow1.getText();
            }
            if (row5SetBudgetNewGetRow1 != null) {
                // read wishlist.row5_updated.set_budget_new.row1.text
                row2Title = row5SetBudgetNewGetRow1.getText();
            }
        }
        // Runs on a title change (0x4) or on a full refresh (0x8).
        if ((dirtyFlags & 0xcL) != 0) {

            this.headerLayout.setTitle(wishlistName);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Mapping: countText gets row6, emptyText the category list row, footerText the budget
            // row, subtitleText the brand list row, titleText row1 and titleText3 row2.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, row6Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, row1Title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, row2Title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, row6Title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, row1Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText3, row2Text);
        }
        // Comes after setTitle so that the toolbar applies its pending title in this same pass.
        executeBindingsOn(headerLayout);
    }
    /* flag mapping
        flag 0 (0x1L): headerLayout
        flag 1 (0x2L): wishlist
        flag 2 (0x4L): wishlistName
        flag 3 (0x8L): null
    flag mapping end*/
}
