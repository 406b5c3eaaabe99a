/*
 * Binds a coupon details view from two independent variables. A PromocodeResponse fills six value
 * TextViews inherited from the parent binding, and a CouponViewDetails fills six label TextViews
 * held here. Each setter marks its own bit in dirtyFlags under the object lock and requests a
 * rebind. executeBindings snapshots and clears the bits, then refreshes only the group whose bit,
 * or the full-refresh bit 0x4, is set. There are no included layouts or observed fields, so
 * pending work is tracked by dirtyFlags alone.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fashalot.R;

public class CouponDetailsBinding extends CouponPopupBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final android.widget.ScrollView scrollRoot;
    private final android.widget.TextView titleLabel;
    private final android.widget.TextView tncLabel;
    private final android.widget.TextView minBillLabel;
    private final android.widget.TextView discountLabel;
    private final android.widget.TextView validityLabel;
    private final android.widget.TextView detailLabel;
    // dirty flag
    private  long dirtyFlags = -1;

    static {
        // No included layouts, so mapBindings resolves only the tagged views and the ids below.
        sIncludes = null;
        // Seven container and close views found by id occupy slots 13 to 19, and none of them is
        // written in executeBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 13);
        sViewsWithIds.put(R.id.title_layout, 14);
        sViewsWithIds.put(R.id.min_bill_layout, 15);
        sViewsWithIds.put(R.id.discount_layout, 16);
        sViewsWithIds.put(R.id.validity_layout, 17);
        sViewsWithIds.put(R.id.detail_layout, 18);
        sViewsWithIds.put(R.id.tnc_layout, 19);
    }

    public CouponDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // 20 is the slot count: tagged views in slots 0 to 12 plus the id-table views in slots 13
        // to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private CouponDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields. The casts follow the super constructor's parameter order
        // and must stay aligned with it.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[17]
            );
        // The six value views are fields of the parent binding, and clearing their mapping tags
        // here finishes their setup.
        this.detail.setTag(null);
        this.discount.setTag(null);
        this.minBill.setTag(null);
        this.name.setTag(null);
        this.tnc.setTag(null);
        this.validity.setTag(null);
        // Slot 0 is the ScrollView root. Slots 1, 3, 5, 7, 9 and 11 are the label views filled
        // from couponDetails.
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.titleLabel = (android.widget.TextView) bindings[1];
        this.titleLabel.setTag(null);
        this.tncLabel = (android.widget.TextView) bindings[11];
        this.tncLabel.setTag(null);
        this.minBillLabel = (android.widget.TextView) bindings[3];
        this.minBillLabel.setTag(null);
        this.discountLabel = (android.widget.TextView) bindings[5];
        this.discountLabel.setTag(null);
        this.validityLabel = (android.widget.TextView) bindings[7];
        this.validityLabel.setTag(null);
        this.detailLabel = (android.widget.TextView) bindings[9];
        this.detailLabel.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with the full-refresh bit 0x4 so that the first pass fills both
        // groups.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that appears in both masks, 0x5 and 0x6.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included bindings, a zero flag word means nothing is pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPromocode(com.galretix.beta.model.PromocodeResponse Promocode) {
        this.promocode = Promocode;
        synchronized(this) {
            // Bit 0x1: 0x1 & 0x5 = 0x1 but 0x1 & 0x6 = 0, so only the six value views are
            // rewritten.
            dirtyFlags |= 0x1L;
        }
        // Ids 25 and 26 match the ones that setVariable dispatches.
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setCouponDetails(com.galretix.beta.model.autoGeneratePojo.CouponViewDetails CouponDetails) {
        this.couponDetails = CouponDetails;
        synchronized(this) {
            // Bit 0x2 matches only mask 0x6, so a new CouponViewDetails rewrites the labels and
            // leaves the promocode values untouched.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An unrecognised id returns false and changes nothing, while a value of the wrong class
        // throws ClassCastException at the cast.
        if (25 == variableId) {
            setPromocode((com.galretix.beta.model.PromocodeResponse) variable);
        } else if (26 == variableId) {
            setCouponDetails((com.galretix.beta.model.autoGeneratePojo.CouponViewDetails) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means that no observed field change marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear use the setters' lock, so a setter arriving mid-pass sets its bit
        // again for the following pass rather than being dropped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.galretix.beta.model.PromocodeResponse promocode = this.promocode;
        java.lang.String promocodeDetails = null;
        com.galretix.beta.model.autoGeneratePojo.Row row2 = null;
        java.lang.String promocodeDiscountText = null;
        com.galretix.beta.model.autoGeneratePojo.Row row3 = null;
        java.lang.String promocodeMinBillAmountText = null;
        java.lang.String promocodeTnc = null;
        com.galretix.beta.model.autoGeneratePojo.Row row5 = null;
        java.lang.String promocodeValidTillText = null;
        com.galretix.beta.model.autoGeneratePojo.Row row6 = null;
        com.galretix.beta.model.autoGeneratePojo.Row row1 = null;
        java.lang.String promocodeTitle = null;
        com.galretix.beta.model.autoGeneratePojo.Row row4 = null;
        com.galretix.beta.model.autoGeneratePojo.CouponViewDetails couponDetails = this.couponDetails;
        java.lang.String couponDetailsRow1Text = null;
        java.lang.String couponDetailsRow2Text = null;
        java.lang.String couponDetailsRow3Text = null;
        java.lang.String couponDetailsRow4Text = null;
        java.lang.String couponDetailsRow5Text = null;
        java.lang.String couponDetailsRow6Text = null;

        // Reads promocode only when its bit 0x1 or the full-refresh bit 0x4 is set. A null
        // promocode leaves all six strings null.
        if ((dirtyFlags & 0x5L) != 0) {
            if(promocode != null) {
                // read promocode.details
                promocodeDetails = promocode.getDetails();
                // read promocode.discount_text
                promocodeDiscountText = promocode.getDiscount_text();
                // read promocode.min_bill_amount_text
                promocodeMinBillAmountText = promocode.getMin_bill_amount_text();
                // read promocode.tnc
                promocodeTnc = promocode.getTnc();
                // read promocode.valid_till_text
                promocodeValidTillText = promocode.getValid_till_text();
                // read promocode.title
                promocodeTitle = promocode.getTitle();
            }
        }
        // Example: after setCouponDetails the flags are 0x2 and 0x2 & 0x6 = 0x2, so this block
        // runs while the promocode block above is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            if(couponDetails != null) {
                // read couponDetails.row2
                row2 = couponDetails.getRow2();
                // read couponDetails.row3
                row3 = couponDetails.getRow3();
                // read couponDetails.row5
                row5 = couponDetails.getRow5();
                // read couponDetails.row6
                row6 = couponDetails.getRow6();
                // read couponDetails.row1
                row1 = couponDetails.getRow1();
                // read couponDetails.row4
                row4 = couponDetails.getRow4();
            }


            // Each row is null-checked on its own, so a missing row blanks only its own label. A
            // null couponDetails leaves all six rows null.
            if(row6 != null) {
                // read couponDetails.row6.text
                couponDetailsRow6Text = row6.getText();
            }
            if(row1 != null) {
                // read couponDetails.row1.text
                couponDetailsRow1Text = row1.getText();
            }
            if(row2 != null) {
                // read couponDetails.row2.text
                couponDetailsRow2Text = row2.getText();
            }
            if(row3 != null) {
                // read couponDetails.row3.text
                couponDetailsRow3Text = row3.getText();
            }
            if(row5 != null) {
                // read couponDetails.row5.text
                couponDetailsRow5Text = row5.getText();
            }
            if(row4 != null) {
                // read couponDetails.row4.text
                couponDetailsRow4Text = row4.getText();
            }
        }
        // Value mapping: detail from details, discount from discount_text, minBill from
        // min_bill_amount_text, name from title, tnc from tnc and validity from valid_till_text.
        // Null strings leave the views empty.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detail, promocodeDetails);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discount, promocodeDiscountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.minBill, promocodeMinBillAmountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, promocodeTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tnc, promocodeTnc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.validity, promocodeValidTillText);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Label mapping: titleLabel gets row1, minBillLabel row2, discountLabel row3,
            // validityLabel row4, detailLabel row5 and tncLabel row6.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleLabel, couponDetailsRow1Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tncLabel, couponDetailsRow6Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.minBillLabel, couponDetailsRow2Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountLabel, couponDetailsRow3Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.validityLabel, couponDetailsRow4Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailLabel, couponDetailsRow5Text);
        }
    }
    /* flag mapping
        flag 0 (0x1L): promocode
        flag 1 (0x2L): couponDetails
        flag 2 (0x4L): null
    flag mapping end*/
}
