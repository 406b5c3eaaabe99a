/*
 * Abstract binding base for the coupon popup. It keeps the six text views that show coupon fields
 * and holds two variables, a PromocodeResponse and a CouponViewDetails. Subclasses implement
 * setPromocode and setCouponDetails. setItem and setCouponViewDetils only forward to those two
 * setters, and the matching getters read the same protected fields, so both names for a variable
 * share one stored value.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galretix.beta.model.PromocodeResponse;
import com.galretix.beta.model.autoGeneratePojo.CouponViewDetails;

/**
 * Base binding for the coupon popup. The close icon and the section layouts passed to the
 * constructor are not kept; the caller finds them by id.
 */
public abstract class CouponPopupBinding extends ViewDataBinding {

    // views
    public final TextView detail;
    public final TextView discount;
    public final TextView minBill;
    public final TextView name;
    public final TextView tnc;
    public final TextView validity;

    protected PromocodeResponse promocode;
    protected CouponViewDetails couponDetails;

    /**
     * Text views and layouts alternate in this parameter list. detail, discount, minBill, name,
     * tnc and validity are all TextViews, so a subclass that passes them out of order still
     * compiles but shows each value in the wrong place.
     */
    protected CouponPopupBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView close
        , LinearLayout detailLayout
        , TextView detail
        , TextView discount
        , LinearLayout discountLayout
        , TextView minBill
        , LinearLayout minBillLayout
        , TextView name
        , LinearLayout titleLayout
        , TextView tnc
        , LinearLayout tncLayout
        , TextView validity
        , LinearLayout validityLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.detail = detail;
        this.discount = discount;
        this.minBill = minBill;
        this.name = name;
        this.tnc = tnc;
        this.validity = validity;
    }

    public abstract void setPromocode(PromocodeResponse promocode);

    public abstract void setCouponDetails(CouponViewDetails couponDetails);

    // The caller (DialogManager) names these two variables item and couponViewDetils.
    public PromocodeResponse getItem() {
        return promocode;
    }

    public void setItem(PromocodeResponse item) {
        setPromocode(item);
    }

    public CouponViewDetails getCouponViewDetils() {
        return couponDetails;
    }

    public void setCouponViewDetils(CouponViewDetails couponViewDetils) {
        setCouponDetails(couponViewDetils);
    }
}
