/*
 * Binds an offer-details page model to the offer dialog layout, copying the text of five model
 * parts (row1, row2, row4, row5 and button) into five views. setOfferDetails stores the model,
 * sets bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. When either bit is set,
 * executeBindings takes both under a lock, reads each part's text with a null check and writes it.
 * Views at slots 0 to 6 come from the same bindings array and are either passed to the base class
 * or kept in private fields.
 */
package com.galretix.beta.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fashalot.R;

public class OfferDetailsBindingImpl2 extends FragmentOfferDetailsDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; ten views are found by id at slots 7 to 16 of a 17-slot
        // array.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.offer_text, 7);
        sViewsWithIds.put(R.id.offer_image, 8);
        sViewsWithIds.put(R.id.applicable_layout, 9);
        sViewsWithIds.put(R.id.sponser_logo, 10);
        sViewsWithIds.put(R.id.expire_layout, 11);
        sViewsWithIds.put(R.id.offer_expire, 12);
        sViewsWithIds.put(R.id.details_layout, 13);
        sViewsWithIds.put(R.id.details, 14);
        sViewsWithIds.put(R.id.tc_layout, 15);
        sViewsWithIds.put(R.id.tnc, 16);
    }
    // views
    private final android.widget.LinearLayout mboundView2;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView6;

    public OfferDetailsBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private OfferDetailsBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional and follow FragmentOfferDetailsDialogBinding's parameter order. The
        // offerText field gets slot 3, while the offer_text id in slot 7 is passed as offerText1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        // Clears the tags of the views at slots 0 to 6, the ones not located through the id map.
        this.offerText.setTag(null);
        this.actionButton.setTag(null);
        // Slots 2, 4, 5 and 6 have no base-class field, so they are kept here; slots 4, 5 and 6
        // receive the row2, row4 and row5 text.
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.offerLayout.setTag(null);
        setRootTag(root);
        // Starts with a full pass, so before any model is set all five views are written with null
        // text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setOfferDetails(com.galretix.beta.model.autoGeneratePojo.OfferDetailsPage1 OfferDetails) {
        this.mOfferDetails = OfferDetails;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    /**
     * Returns true only for id 25; any other id leaves the model unchanged, and a value of the
     * wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (25 == variableId) {
            setOfferDetails((com.galretix.beta.model.autoGeneratePojo.OfferDetailsPage1) variable);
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
        // Snapshot and clear under the lock; bits a setter sets after this point trigger a later
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String offerDetailsRow1Text = null;
        com.galretix.beta.model.autoGeneratePojo.Row4 offerDetailsRow4 = null;
        com.galretix.beta.model.autoGeneratePojo.Row row1 = null;
        com.galretix.beta.model.autoGeneratePojo.Row offerDetailsRow5 = null;
        com.galretix.beta.model.autoGeneratePojo.Row offerDetailsRow2 = null;
        com.galretix.beta.model.autoGeneratePojo.OfferDetailsPage1 modelOfferDetails = null;
        java.lang.String offerDetailsRow5Text = null;
        java.lang.String offerDetailsButtonText1 = null;
        java.lang.String offerDetailsRow2Text = null;
        java.lang.String offerDetailsRow4Text = null;
        com.galretix.beta.model.autoGeneratePojo.Row offerDetailsButton = null;
        com.galretix.beta.model.autoGeneratePojo.OfferDetailsPage1 offerDetails = mOfferDetails;

        // The model is read only inside this check. When neither bit is set, all strings stay
        // null, but the writes below are skipped as well, so nothing is overwritten.
        if ((dirtyFlags & 0x3L) != 0) {

                modelOfferDetails = offerDetails;

                if (modelOfferDetails != null) {
                    // read offerDetails.row1
                    row1 = modelOfferDetails.getRow1();
                    // read offerDetails.row2
                    offerDetailsRow2 = modelOfferDetails.getRow2();
                    // read offerDetails.row4
                    offerDetailsRow4 = modelOfferDetails.getRow4();
                    // read offerDetails.row5
                    offerDetailsRow5 = modelOfferDetails.getRow5();
                    // read offerDetails.button
                    offerDetailsButton = modelOfferDetails.getButton();
                }


                if (row1 != null) {
                    // read offerDetails.row1.text
                    offerDetailsRow1Text = row1.getText();
                }


                if (offerDetailsRow2 != null) {
                    // read offerDetails.row2.text
                    offerDetailsRow2Text = offerDetailsRow2.getText();
                }


                if (offerDetailsRow4 != null) {
                    // read offerDetails.row4.text
                    offerDetailsRow4Text = offerDetailsRow4.getText();
                }


                if (offerDetailsRow5 != null) {
                    // read offerDetails.row5.text
                    offerDetailsRow5Text = offerDetailsRow5.getText();
                }


                if (offerDetailsButton != null) {
                    // read offerDetails.button.text
                    offerDetailsButtonText1 = offerDetailsButton.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: a model with row1 set but row2 null writes row1 text into offerText and
            // null into mboundView4, emptying it, while the other views still get their own text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.offerText, offerDetailsRow1Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, offerDetailsButtonText1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, offerDetailsRow2Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, offerDetailsRow4Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, offerDetailsRow5Text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
