/*
 * Binds the pay-now layout. Two variables, a PayNowPage and a header title, each have their own
 * dirty bit and feed two text views and the included toolbar's title. The constructor maps 19
 * slots, hands the views and the ToolbarBinding in slot 4 to FragmentPayAtHaldigramBinding, clears
 * tags and calls invalidateAll, which also invalidates the toolbar. executeBindings takes and
 * clears the flags, reads the page's above-logo and below-button rows when bit 0x2 or 0x10 is set,
 * sets the toolbar title when bit 0x8 or 0x10 is set, and then always flushes the toolbar.
 * setPayOfflinePage only stores its argument.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fashalot.R;
import com.galretix.beta.model.autoGeneratePojo.PayNowPage;
import com.galretix.beta.model.autoGeneratePojo.PayOfflinePage;
import com.galretix.beta.model.autoGeneratePojo.Row;

import me.grantland.widget.AutofitTextView;

public class PayNowBinding extends FragmentPayAtHaldigramBinding {
    /**
     * Records that the root, slot 0, holds one include: the toolbar layout, which becomes the
     * ToolbarBinding in slot 4.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(19);
            sIncludes.setIncludes(
            0,
            new String[] {"toolbar"},
            new int[] {4},
            new int[] { R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shimmer_view_container, 5);
        sViewsWithIds.put(R.id.payoffline, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
        sViewsWithIds.put(R.id.layout, 8);
        sViewsWithIds.put(R.id.logo, 9);
        sViewsWithIds.put(R.id.logo_name_image, 10);
        sViewsWithIds.put(R.id.address_name, 11);
        sViewsWithIds.put(R.id.layout_amount, 12);
        sViewsWithIds.put(R.id.rupee_icon, 13);
        sViewsWithIds.put(R.id.edit_amount, 14);
        sViewsWithIds.put(R.id.min_bill, 15);
        sViewsWithIds.put(R.id.tap_layout, 16);
        sViewsWithIds.put(R.id.tap, 17);
        sViewsWithIds.put(R.id.wave, 18);
    }
    // views
    private final ConstraintLayout rootConstraint;
    private final LinearLayout contentLayout;

    public PayNowBinding(DataBindingComponent bindingComponent, View root) {
        // The count 19 covers slots 0 to 18; the highest, slot 18, holds the wave view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private PayNowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match FragmentPayAtHaldigramBinding's constructor. Neighbouring TextView and
        // ImageView arguments mean a swap compiles but binds the wrong view.
        super(bindingComponent, root, 1
            , (TextView) bindings[11]
            , (EditText) bindings[14]
            , (LinearLayout) bindings[8]
            , (RelativeLayout) bindings[12]
            , (ToolbarBinding) bindings[4]
            , (ImageView) bindings[9]
            , (TextView) bindings[10]
            , (AutofitTextView) bindings[15]
            , (TextView) bindings[2]
            , (ScrollView) bindings[6]
            , (TextView) bindings[13]
            , (ShimmerFrameLayout) bindings[5]
            , (ImageView) bindings[17]
            , (LinearLayout) bindings[16]
            , (TextView) bindings[3]
            , (ViewPager) bindings[7]
            , (ImageView) bindings[18]
            );
        // Slots 0 and 1 are not passed to the base class, so this class keeps them and clears
        // their tags.
        this.rootConstraint = (ConstraintLayout) bindings[0];
        this.rootConstraint.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.aboveLogoText.setTag(null);
        this.belowButtonText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts with all bits set until invalidateAll narrows it to 0x10.
     */
    private long dirtyFlags = -1L;
    //=========================================
    // Binding Methods
    //=========================================
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A toolbar with pending work keeps this binding pending too.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit. It falls inside both masks, 0x12 and 0x18, so one
                // invalidation refreshes both the page texts and the toolbar title.
                dirtyFlags = 0x10L;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 28 routes to the page setter and id 35 to the header title; any other id returns
        // false.
        if (28 == variableId) {
            setPayNowPage((PayNowPage) variable);
        } else if (35 == variableId) {
            setHeaderTitle((String) variable);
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
        // The flags are taken and cleared in one locked step, so a setter running during this pass
        // sets a fresh bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String aboveLogoTextPayNowPageGetText_above_logoGetText = null;
        String belowButtonTextPayNowPageGetText_below_buttonGetText = null;
        Row pageGetText_below_button = null;
        PayNowPage payNowPage = this.payNowPage;
        String headerTitle = this.headerTitle;
        Row pageGetText_above_logo = null;


        // The page strings are read only for bit 0x2 (setPayNowPage) or 0x10. For example,
        // setHeaderTitle alone gives 0x8, and 0x8 & 0x12 = 0, so the page is not read.
        if ((dirtyFlags & 0x12L) != 0) {


                if (payNowPage != null) {
                    // read payNowPage.text_below_button
                    pageGetText_below_button = payNowPage.getText_below_button();
                    // read payNowPage.text_above_logo
                    pageGetText_above_logo = payNowPage.getText_above_logo();
                }


                if (pageGetText_below_button != null) {
                    // read payNowPage.text_below_button.getText()
                    belowButtonTextPayNowPageGetText_below_buttonGetText = pageGetText_below_button.getText();
                }
                if (pageGetText_above_logo != null) {
                    // read payNowPage.text_above_logo.getText()
                    aboveLogoTextPayNowPageGetText_above_logoGetText = pageGetText_above_logo.getText();
                }
        }
        // Bit 0x8 or 0x10 updates the toolbar title. A page change alone gives 0x2 & 0x18 = 0, so
        // the title is left as it is.
        if ((dirtyFlags & 0x18L) != 0) {
            this.toolbarBinding.setTitle(headerTitle);
        }
        // Uses the same mask as the read step, so a title-only pass does not overwrite these views
        // with the null defaults.
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aboveLogoText, aboveLogoTextPayNowPageGetText_above_logoGetText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.belowButtonText, belowButtonTextPayNowPageGetText_below_buttonGetText);
        }
        // Runs after the toolbar's title is set, so the new title is applied in this same pass.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }

    @Override
    public void setPayNowPage(PayNowPage PayNowPage) {
        this.payNowPage = PayNowPage;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // 28 is the id that setVariable maps to this setter.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setHeaderTitle(String HeaderTitle) {
        this.headerTitle = HeaderTitle;
        synchronized(this) {
            // Bit 0x8 enables only the toolbar title branch in executeBindings.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setPayOfflinePage(PayOfflinePage PayOfflinePage) {
        this.payOfflinePage = PayOfflinePage;
    }
}
