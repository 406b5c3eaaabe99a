/*
 * Binds a CardDetails value onto a card row by copying the text of its rowLeft and rowRight
 * entries into the two row text views. Setting the value records a dirty bit and schedules a
 * rebind instead of writing the views at once. executeBindings later takes and clears the bits
 * under the lock, and writes both texts when the value changed or everything was invalidated.
 * Views are located once, at construction, through their layout tags and the id table below.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fashalot.R;
import com.galretix.beta.model.autoGeneratePojo.CardDetails;

public class CardDetailsBindingImpl extends com.galretix.beta.databinding.CardDetailsBindingBase {


    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps the ids of untagged views to slots 3 to 11 of the bindings array; slots 0 to 2 come
     * from tagged views, which gives the 12 slots passed to mapBindings.
     */
    private static final android.util.SparseIntArray viewIds;

    static {
        includes = null;
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.image_logo, 3);
        viewIds.put(R.id.profile_image, 4);
        viewIds.put(R.id.layout_name, 5);
        viewIds.put(R.id.card_name, 6);
        viewIds.put(R.id.card_number, 7);
        viewIds.put(R.id.option, 8);
        viewIds.put(R.id.layout_bottom, 9);
        viewIds.put(R.id.text_point, 10);
        viewIds.put(R.id.text_value, 11);
    }

    /**
     * Bit 0x1 marks a new CardDetails and bit 0x2 a full invalidation; the constructor replaces
     * the initial value with 0x2.
     */
    private long dirtyFlags = -1L;

    public CardDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewIds));
    }

    private CardDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[0]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[5]
                , (ImageView) bindings[8]
                , (TextView) bindings[1]
                , (ImageView) bindings[4]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[2]
        );
        // Clears the binding tags that located these three views once the views are held in
        // fields.
        this.cardLayout.setTag(null);
        this.rowLeftText.setTag(null);
        this.rowRightText.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass writes both texts even if no CardDetails is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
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

    /**
     * Accepts only variable id 4; any other id returns false and leaves state untouched, and a
     * value of another type at id 4 fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setCardDetails((CardDetails) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCardDetails(CardDetails CardDetails) {
        this.mCardDetails = CardDetails;
        synchronized (this) {
            // Set inside the lock so that a concurrent executeBindings, which clears the flags
            // under the same lock, cannot drop this change.
            dirtyFlags |= 0x1L;
        }
        // 4 is the binding variable id of cardDetails
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the flags in one locked step, so a setter that runs during
        // this pass marks the next pass dirty instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String androidTextRowLeftPojoText = null;
        java.lang.String androidTextRowRightPojoText = null;
        com.galretix.beta.model.autoGeneratePojo.CardDetails cardDetails = this.mCardDetails;
        com.galretix.beta.model.autoGeneratePojo.Row rowPojo = null;
        com.galretix.beta.model.autoGeneratePojo.Row rowLeftPojo = null;

        // Mask 0x3 covers both bits; for example, after setCardDetails only 0x1 is set, 0x1 & 0x3
        // is nonzero, and the rows are read and written.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null CardDetails or a null row leaves its text null, so the matching view ends
                // up showing no text.
                if (cardDetails != null) {
                    // read cardDetails.rowLeft
                    rowLeftPojo = cardDetails.getRowLeft();
                    // read cardDetails.rowRight
                    rowPojo = cardDetails.getRowRight();
                }


                if (rowLeftPojo != null) {
                    // read cardDetails.rowLeft.text
                    androidTextRowLeftPojoText = rowLeftPojo.getText();
                }
                if (rowPojo != null) {
                    // read cardDetails.rowRight.text
                    androidTextRowRightPojoText = rowPojo.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.rowLeftText, androidTextRowLeftPojoText);
            TextViewBindingAdapter.setText(this.rowRightText, androidTextRowRightPojoText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): cardDetails
        flag 1 (0x2L): null
    flag mapping end*/
}
