package com.galretix.beta.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for voucher bindings. The image and text views passed in are not kept in fields here.
 */
public abstract class VoucherBaseBinding extends ViewDataBinding {

    protected VoucherBaseBinding(Object bindingComponent, View root_, int localFieldCount
        , android.widget.ImageView voucherImage, me.grantland.widget.AutofitTextView voucherText
    ) {
        super(bindingComponent, root_, localFieldCount);
    }
    // abstract setters
    public abstract void setVouchers(com.galretix.beta.model.autoGeneratePojo.ApplyVouchers vouchers);

}
