/*
 * Binds the offer details screen's texts and the nested toolbar's title. A 23-slot array comes
 * from mapBindings, with the toolbar layout's binding included at slot 11. invalidateAll marks
 * this binding and the toolbar dirty. hasPendingBindings reports pending work in either of them.
 * executeBindings writes six page texts under mask 0xa and the toolbar title under mask 0xc, then
 * runs the toolbar's own pass. setVariable accepts no id, so page and toolbarTitle only arrive
 * through the inherited protected fields.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fashalot.R;

public class OfferDetailsBindingImpl extends OfferDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include is declared on slot 0, the root. The toolbar layout's binding fills slot 11,
        // so bindings[11] is a ToolbarBinding rather than a plain View.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(
            0
            , new String[] {"toolbar"}
            , new int[] {11}
            , new int[] {R.layout.toolbar});
        // Ids fill slots 9, 10 and 12–22. Slot 11 is skipped because the include occupies it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.offer_text, 9);
        sViewsWithIds.put(R.id.offer_image, 10);
        sViewsWithIds.put(R.id.shimmer_view_container, 12);
        sViewsWithIds.put(R.id.applicable_layout, 13);
        sViewsWithIds.put(R.id.sponser_logo, 14);
        sViewsWithIds.put(R.id.expire_layout, 15);
        sViewsWithIds.put(R.id.offer_expire, 16);
        sViewsWithIds.put(R.id.details_layout, 17);
        sViewsWithIds.put(R.id.details, 18);
        sViewsWithIds.put(R.id.redeem_layout, 19);
        sViewsWithIds.put(R.id.redeem_text, 20);
        sViewsWithIds.put(R.id.tc_layout, 21);
        sViewsWithIds.put(R.id.tnc, 22);
    }
    // views
    @NonNull
    private final TextView descriptionText;
    @NonNull
    private final TextView detailsText;
    @NonNull
    private final TextView howToRedeemText;
    @NonNull
    private final LinearLayout expireLayout;
    @NonNull
    private final LinearLayout redeemLayout;
    @NonNull
    private final TextView tncText;

    public OfferDetailsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private OfferDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the other screens, this passes a local field count of 1, yet onFieldChange still
        // ignores every change.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (com.galretix.beta.databinding.ToolbarBinding) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            );
        this.titleText.setTag(null);
        this.redeemButton.setTag(null);
        // These private layouts come from slots 2 and 3. They are distinct from the base
        // parameters named expireLayout and redeemLayout, which receive slots 15 and 19 and are
        // not stored.
        this.expireLayout = (android.widget.LinearLayout) bindings[2];
        this.expireLayout.setTag(null);
        this.redeemLayout = (android.widget.LinearLayout) bindings[3];
        this.redeemLayout.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[5];
        this.descriptionText.setTag(null);
        this.detailsText = (android.widget.TextView) bindings[6];
        this.detailsText.setTag(null);
        this.howToRedeemText = (android.widget.TextView) bindings[7];
        this.howToRedeemText.setTag(null);
        this.tncText = (android.widget.TextView) bindings[8];
        this.tncText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 overlaps both 0xa and 0xc, so a full invalidation refreshes the texts and
                // the toolbar title.
                mDirtyFlags = 0x8L;
        }
        // The toolbar is invalidated too, so its views are redrawn on the same rebind.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending for this binding.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset the flags together so that a change during the pass is kept for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pageRow1Text = null;
        java.lang.String pageHow_to_redeemText = null;
        java.lang.String pageRow5Text = null;
        java.lang.String pageRow4Text = null;
        java.lang.String pageRow2Text = null;
        java.lang.String pageButtonText = null;
        com.galretix.beta.model.autoGeneratePojo.OfferDetailsPage1 page = this.page;
        java.lang.String toolbarTitle = this.toolbarTitle;
        com.galretix.beta.model.autoGeneratePojo.Row row1 = null;
        com.galretix.beta.model.autoGeneratePojo.Row row2 = null;
        com.galretix.beta.model.autoGeneratePojo.Row4 how_to_redeem = null;
        com.galretix.beta.model.autoGeneratePojo.Row4 row4 = null;
        com.galretix.beta.model.autoGeneratePojo.Row row5 = null;
        com.galretix.beta.model.autoGeneratePojo.Row button = null;

        // 0xa = 0x8 | 0x2. After invalidateAll the flags are 0x8, and 0x8 & 0xa = 0x8, so the six
        // texts are read.
        if ((dirtyFlags & 0xaL) != 0) {



                // A null page leaves all six strings null and clears the views they feed.
                if (page != null) {
                    // read page.row1
                    row1 = page.getRow1();
                    // read page.row2
                    row2 = page.getRow2();
                    // read page.how_to_redeem
                    how_to_redeem = page.getHow_to_redeem();
                    // read page.row4
                    row4 = page.getRow4();
                    // read page.row5
                    row5 = page.getRow5();
                    // read page.button
                    button = page.getButton();
                }


                if (row1 != null) {
                    // read page.row1.text
                    pageRow1Text = row1.getText();
                }

                if (row2 != null) {
                    // read page.row2.text
                    pageRow2Text = row2.getText();
                }

                if (how_to_redeem != null) {
                    // read page.how_to_redeem.text
                    pageHow_to_redeemText = how_to_redeem.getText();
                }

                if (row4 != null) {
                    // read page.row4.text
                    pageRow4Text = row4.getText();
                }

                if (row5 != null) {
                    // read page.row5.text
                    pageRow5Text = row5.getText();
                }

                if (button != null) {
                    // read page.button.text
                    pageButtonText = button.getText();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {

            // Only these six views get text. The private expireLayout and redeemLayout have their
            // tags cleared but are never written to.
            TextViewBindingAdapter.setText(this.titleText, pageRow1Text);
            TextViewBindingAdapter.setText(this.redeemButton, pageButtonText);
            TextViewBindingAdapter.setText(this.descriptionText, pageRow2Text);
            TextViewBindingAdapter.setText(this.detailsText, pageRow4Text);
            TextViewBindingAdapter.setText(this.howToRedeemText, pageHow_to_redeemText);
            TextViewBindingAdapter.setText(this.tncText, pageRow5Text);
        }
        // 0xc = 0x8 | 0x4 gates the title separately, so the title and the page texts can update
        // independently.
        if ((dirtyFlags & 0xcL) != 0) {

            this.toolbarBinding.setTitle(toolbarTitle);
        }
        // Runs the toolbar's pending bindings right away, after setTitle, so the new title reaches
        // its views in this same pass.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
