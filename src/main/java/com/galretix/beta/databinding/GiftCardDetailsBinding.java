/*
 * Binds a gift-card details page to four text views. setGiftCardDetailsPage stores the model, sets
 * bit 1 and requests a rebind. executeBindings then takes and clears the flags under the lock.
 * When bit 1 or 2 is set, it reads the total amount, select quantity, discounted amount to pay and
 * select amount rows, checking each for null, and writes their texts. This class sets only the
 * texts of those four views; the other mapped views go to the base class.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fashalot.R;
import com.galretix.beta.model.autoGeneratePojo.GiftCardDetailsPage;
import com.galretix.beta.utils.NonScrollListView;

public class GiftCardDetailsBinding extends GiftCardDetailsBaseBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final TextView amountText;
    @NonNull
    private final TextView descriptionText;
    @NonNull
    private final TextView discountedAmountText;
    @NonNull
    private final TextView quantityText;

    static {
        sIncludes = null;
        // Twenty slots: 0 to 4 are found by binding tags and 5 to 19 by these view ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutRelativelayout, 5);
        sViewsWithIds.put(R.id.logo, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.description, 8);
        sViewsWithIds.put(R.id.gift_quantity, 9);
        sViewsWithIds.put(R.id.gift_quantityminus, 10);
        sViewsWithIds.put(R.id.quantity, 11);
        sViewsWithIds.put(R.id.gift_quantityplus, 12);
        sViewsWithIds.put(R.id.total_amount, 13);
        sViewsWithIds.put(R.id.amount, 14);
        sViewsWithIds.put(R.id.offer_layout, 15);
        sViewsWithIds.put(R.id.offer_applied_text, 16);
        sViewsWithIds.put(R.id.saving, 17);
        sViewsWithIds.put(R.id.discount_amount_layout, 18);
        sViewsWithIds.put(R.id.discountedamount, 19);
    }

    /**
     * Starts at -1 so hasPendingBindings reports work before the constructor's invalidateAll
     * narrows it to bit 2.
     */
    private long dirtyFlags = -1;

    public GiftCardDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 20, sIncludes, sViewsWithIds));
    }

    private GiftCardDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the container passed to the base; slots 1 to 4 are the four text views this
        // class keeps as private fields below.
        super(bindingComponent, root, 0
                , (TextView) bindings[14]
                , (TextView) bindings[8]
                , (LinearLayout) bindings[18]
                , (TextView) bindings[19]
                , (NonScrollListView) bindings[9]
                , (ImageView) bindings[10]
                , (ImageView) bindings[12]
                , (RelativeLayout) bindings[5]
                , (ImageView) bindings[6]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[16]
                , (LinearLayout) bindings[15]
                , (TextView) bindings[11]
                , (TextView) bindings[17]
                , (TextView) bindings[7]
                , (LinearLayout) bindings[13]
        );
        this.amountText = (TextView) bindings[3];
        this.amountText.setTag(null);
        this.descriptionText = (TextView) bindings[2];
        this.descriptionText.setTag(null);
        this.discountedAmountText = (TextView) bindings[4];
        this.discountedAmountText.setTag(null);
        this.quantityText = (TextView) bindings[1];
        this.quantityText.setTag(null);
        // Clears lookup tags on the bound views, registers this binding on the root and forces the
        // first full pass.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void setGiftCardDetailsPage(@Nullable GiftCardDetailsPage modelOldGiftCardDetailsPage) {
        this.giftCardDetailsPage = modelOldGiftCardDetailsPage;
        synchronized (this) {
            // Bit 1 is the page bit; notifyPropertyChanged uses id 15, the same id setVariable
            // accepts.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        // There are no included bindings or observed fields here, so the flags alone decide
        // whether a pass is pending.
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
            // Assigns 2 instead of ORing; 2 falls in the 0x3 mask, so all four texts are rewritten
            // on the next pass.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A value that is not a GiftCardDetailsPage throws ClassCastException; other ids leave
        // everything unchanged and return false.
        if (15 == variableId) {
            setGiftCardDetailsPage((GiftCardDetailsPage) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered (local field count 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and resets the flags under the lock, so bits set by a concurrent setter during
        // this pass trigger another pass rather than being cleared.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.galretix.beta.model.autoGeneratePojo.GiftCardDetailsPage gcDetailsPage = this.giftCardDetailsPage;
        java.lang.String gcDetailsPageDiscountedAmountToPayText = null;
        java.lang.String gcDetailsPageSelectQuantityText = null;
        java.lang.String gcDetailsPageTotalAmountText = null;
        java.lang.String gcDetailsPageSelectAmountText = null;
        com.galretix.beta.model.autoGeneratePojo.Row gcDetailsPageSelectQuantity = null;
        com.galretix.beta.model.autoGeneratePojo.Row gcDetailsPageDiscountedAmountToPay = null;
        com.galretix.beta.model.autoGeneratePojo.Row gcDetailsPageSelectAmount = null;
        com.galretix.beta.model.autoGeneratePojo.Row gcDetailsPageTotalAmount = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null page all four Row values stay null; with a page whose select amount row
            // is null, only quantityText gets null.
            if (gcDetailsPage != null) {
                gcDetailsPageSelectQuantity = gcDetailsPage.getSelectQuantity();
                gcDetailsPageDiscountedAmountToPay = gcDetailsPage.getDiscountedAmountToPay();
                gcDetailsPageSelectAmount = gcDetailsPage.getSelectAmount();
                gcDetailsPageTotalAmount = gcDetailsPage.getTotalAmount();
            }


            if (gcDetailsPageSelectQuantity != null) {
                gcDetailsPageSelectQuantityText = gcDetailsPageSelectQuantity.getText();
            }
            if (gcDetailsPageDiscountedAmountToPay != null) {
                gcDetailsPageDiscountedAmountToPayText = gcDetailsPageDiscountedAmountToPay.getText();
            }
            if (gcDetailsPageSelectAmount != null) {
                gcDetailsPageSelectAmountText = gcDetailsPageSelectAmount.getText();
            }
            if (gcDetailsPageTotalAmount != null) {
                gcDetailsPageTotalAmountText = gcDetailsPageTotalAmount.getText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Total amount goes to amountText, select quantity to descriptionText, discounted
            // amount to discountedAmountText and select amount to quantityText.
            TextViewBindingAdapter.setText(this.amountText, gcDetailsPageTotalAmountText);
            TextViewBindingAdapter.setText(this.descriptionText, gcDetailsPageSelectQuantityText);
            TextViewBindingAdapter.setText(this.discountedAmountText, gcDetailsPageDiscountedAmountToPayText);
            TextViewBindingAdapter.setText(this.quantityText, gcDetailsPageSelectAmountText);
        }
    }
}
