/*
 * Binds a gift card details screen: the title string goes to the included toolbar, and four
 * strings read from MyGiftCardDetailsPage fill four TextViews. Each setter records its value, sets
 * a bit in dirtyFlags under the object lock and requests a rebind. executeBindings snapshots and
 * clears the bits and reads the page only when its bit or the full-refresh bit 0x8 is set. It then
 * updates the views and finally runs the toolbar's own bindings. The views found by id are handed
 * to the base class and are not written here.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fashalot.R;

public class GiftCardDetailsBinding2 extends GiftCardDetailsBaseBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final android.widget.RelativeLayout layoutBackground;
    private final android.widget.TextView nameText;
    private final android.widget.TextView numberText;
    private final android.widget.TextView redeemText;
    private final android.widget.ScrollView scrollRoot;
    private final android.widget.TextView termsText;
    private final android.widget.LinearLayout termsLayout;
    // dirty flag
    private  long dirtyFlags = -1;

    static {
        // The include sits in slot 1, the layoutBackground RelativeLayout, and its toolbar binding
        // is stored in slot 7 of a 26-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar"},
            new int[] {7},
            new int[] {R.layout.toolbar});
        // Slots 8 to 25 are views located by id, and the base constructor receives them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gift_details, 8);
        sViewsWithIds.put(R.id.layout_background, 9);
        sViewsWithIds.put(R.id.imageLayout, 10);
        sViewsWithIds.put(R.id.image_logo, 11);
        sViewsWithIds.put(R.id.image, 12);
        sViewsWithIds.put(R.id.card_name, 13);
        sViewsWithIds.put(R.id.amount, 14);
        sViewsWithIds.put(R.id.number, 15);
        sViewsWithIds.put(R.id.pin, 16);
        sViewsWithIds.put(R.id.validityLayout, 17);
        sViewsWithIds.put(R.id.validitytext, 18);
        sViewsWithIds.put(R.id.details_layout, 19);
        sViewsWithIds.put(R.id.detailsText, 20);
        sViewsWithIds.put(R.id.how_to_redeen_layout, 21);
        sViewsWithIds.put(R.id.redeem_text, 22);
        sViewsWithIds.put(R.id.termandconLayout, 23);
        sViewsWithIds.put(R.id.termandcon, 24);
        sViewsWithIds.put(R.id.shimmer_view_container, 25);
    }

    public GiftCardDetailsBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings scans the root once, and the private constructor then picks views out by
        // fixed slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private GiftCardDetailsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the base constructor's parameters, which do not follow slot
        // order. The 1 is the local observable field count.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            , (ToolbarBinding) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            );
        // Slots 0 to 6 are the tagged views: the ScrollView root, the background holding the
        // toolbar include, and the five views this class keeps.
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.layoutBackground = (android.widget.RelativeLayout) bindings[1];
        this.layoutBackground.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        this.numberText = (android.widget.TextView) bindings[3];
        this.numberText.setTag(null);
        this.redeemText = (android.widget.TextView) bindings[4];
        this.redeemText.setTag(null);
        this.termsText = (android.widget.TextView) bindings[5];
        this.termsText.setTag(null);
        this.termsLayout = (android.widget.LinearLayout) bindings[6];
        this.termsLayout.setTag(null);
        // Stores this binding on the root view for later lookups.
        setRootTag(root);
        // Replaces the initial -1 with bit 0x8 so that the first pass runs every branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone matches both masks, 0xa and 0xc, so assigning it covers every narrower
                // bit.
                dirtyFlags = 0x8L;
        }
        // The toolbar keeps its own flags and must be invalidated separately.
        layoutToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Toolbar work counts as pending because executeBindings runs it through
        // executeBindingsOn.
        if (layoutToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            // Bit 0x4 is only in mask 0xc, so a title change refreshes the toolbar title and skips
            // the page reads.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setGiftCardDetails(com.galretix.beta.model.autoGeneratePojo.MyGiftCardDetailsPage GiftCardDetails) {
        this.giftCardDetails = GiftCardDetails;
        synchronized(this) {
            // Bit 0x2 is only in mask 0xa: 0x2 & 0xa = 0x2 and 0x2 & 0xc = 0.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 35 and 24 must match the ids the setters notify. An unknown id returns false, and a
        // mistyped value throws ClassCastException.
        if (35 == variableId) {
            setTitle((String) variable);
        } else if (24 == variableId) {
            setGiftCardDetails((com.galretix.beta.model.autoGeneratePojo.MyGiftCardDetailsPage) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field change marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear use the setters' lock. A setter that runs after this block sets
        // its bit again, which leads to another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.galretix.beta.model.autoGeneratePojo.MyGiftCardDetailsPage giftCardDetails = this.giftCardDetails;
        java.lang.String giftCardDetailsRowLeftText = null;
        java.lang.String title = this.title;
        com.galretix.beta.model.autoGeneratePojo.RowLeft giftCardDetailsRowLeft = null;
        com.galretix.beta.model.autoGeneratePojo.Row1Left giftCardDetailsRow1Left = null;
        java.lang.String giftCardDetailsRow1LeftText = null;
        java.lang.String giftCardDetailsHowToRedeemText = null;
        java.lang.String giftCardDetailsRow2LeftText = null;
        com.galretix.beta.model.autoGeneratePojo.Row how_to_redeem = null;
        com.galretix.beta.model.autoGeneratePojo.Row2Left giftCardDetailsRow2Left = null;

        // Example: after setGiftCardDetails alone the flags are 0x2 and 0x2 & 0xa is nonzero, so
        // the page is read. After setTitle alone they are 0x4 and this block is skipped.
        if ((dirtyFlags & 0xaL) != 0) {
            // A null page leaves all four rows null, and each row is null-checked, so the four
            // views end up with null text rather than an exception being thrown.
            if(giftCardDetails != null) {
                // read giftCardDetails.rowLeft
                giftCardDetailsRowLeft = giftCardDetails.getRowLeft();
                // read giftCardDetails.row1Left
                giftCardDetailsRow1Left = giftCardDetails.getRow1Left();
                // read giftCardDetails.how_to_redeem
                how_to_redeem = giftCardDetails.getHow_to_redeem();
                // read giftCardDetails.row2Left
                giftCardDetailsRow2Left = giftCardDetails.getRow2Left();
            }


            if(giftCardDetailsRowLeft != null) {
                // read giftCardDetails.rowLeft.text
                giftCardDetailsRowLeftText = giftCardDetailsRowLeft.getText();
            }
            if(giftCardDetailsRow1Left != null) {
                // read giftCardDetails.row1Left.text
                giftCardDetailsRow1LeftText = giftCardDetailsRow1Left.getText();
            }
            if(how_to_redeem != null) {
                // read giftCardDetails.how_to_redeem.text
                giftCardDetailsHowToRedeemText = how_to_redeem.getText();
            }
            if(giftCardDetailsRow2Left != null) {
                // read giftCardDetails.row2Left.text
                giftCardDetailsRow2LeftText = giftCardDetailsRow2Left.getText();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Runs on a title change (0x4) or a full refresh (0x8). A null title is passed through
            // unchanged.
            this.layoutToolbar.setTitle(title);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // nameText shows rowLeft, numberText row1Left, redeemText how_to_redeem and termsText
            // row2Left.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, giftCardDetailsRowLeftText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberText, giftCardDetailsRow1LeftText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.redeemText, giftCardDetailsHowToRedeemText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.termsText, giftCardDetailsRow2LeftText);
        }
        // Comes after setTitle so that the toolbar applies the new title in this same pass.
        executeBindingsOn(layoutToolbar);
    }
    /* flag mapping
        flag 0 (0x1L): layoutToolbar
        flag 1 (0x2L): giftCardDetails
        flag 2 (0x4L): title
        flag 3 (0x8L): null
    flag mapping end*/
}
