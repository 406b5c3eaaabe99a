/*
 * Binds a membership-card-added page: the button text of the page's offer page becomes the action
 * button's label, and an included toolbar binding runs on every pass. setMembershipCardAddedPage
 * stores the model, sets bit 2 and requests a rebind; invalidateAll sets bit 4 and also
 * invalidates the toolbar. executeBindings snapshots and clears the flags and rewrites the label
 * when either bit is set.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fashalot.R;
import com.galretix.beta.model.autoGeneratePojo.MembershipCardAddedPage;

public class MembershipCardAddedBinding extends CardAddedConfirmationBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots: the toolbar include is slot 4 under the root at slot 0, slots 3 and 5 to 8
        // are found by id, and slots 1 and 2 by binding tag.
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(
                0,
                new String[]{"toolbar"},
                new int[]{4},
                new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_card1, 3);
        sViewsWithIds.put(R.id.brand_layout, 5);
        sViewsWithIds.put(R.id.brand_logo, 6);
        sViewsWithIds.put(R.id.text_congrats, 7);
        sViewsWithIds.put(R.id.desc, 8);
    }

    private long dirtyFlags = -1;

    public MembershipCardAddedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private MembershipCardAddedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order here must match the base constructor's parameter order; the casts throw
        // ClassCastException if a view has another type.
        super(bindingComponent, root, 1
                , (RelativeLayout) bindings[5]
                , (ImageView) bindings[6]
                , (Button) bindings[2]
                , (TextView) bindings[8]
                , (RelativeLayout) bindings[0]
                , (View) bindings[3]
                , (RelativeLayout) bindings[1]
                , (ToolbarBinding) bindings[4]
                , (TextView) bindings[7]
        );
        // Clears lookup tags on the mapped views, registers the binding on the root and forces a
        // first full pass.
        this.actionButton.setTag(null);
        this.layoutCard1.setTag(null);
        this.brandLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void setMembershipCardAddedPage(@Nullable MembershipCardAddedPage membershipCardAddedPage) {
        this.membershipCardAddedPage = membershipCardAddedPage;
        synchronized (this) {
            // Bit 2 marks the page; id 21 is also the id setVariable routes here.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts as pending for this binding.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (21 == variableId) {
            setMembershipCardAddedPage((MembershipCardAddedPage) variable);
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
        com.galretix.beta.model.autoGeneratePojo.MembershipCardAddedPage membershipCardAddedPage = this.membershipCardAddedPage;
        java.lang.String membershipCardAddedPageOfferPageButtonText = null;
        // 0x6 is 4|2, so the label is rebuilt after a page change or invalidateAll. The chain from
        // page to offer page to button row to text stops at the first null, leaving the label
        // null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (membershipCardAddedPage != null) {
                com.galretix.beta.model.autoGeneratePojo.OfferPage offerPage = membershipCardAddedPage.getOfferPage();


                if (offerPage != null) {
                    com.galretix.beta.model.autoGeneratePojo.Row rowOfferPageButton = offerPage.getButton();


                    if (rowOfferPageButton != null) {
                        membershipCardAddedPageOfferPageButtonText = rowOfferPageButton.getText();
                    }
                }
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, membershipCardAddedPageOfferPageButtonText);
        }
        // Runs the toolbar's pending bindings on every pass, whether or not this binding's flags
        // were set.
        executeBindingsOn(toolbar);
    }
}
