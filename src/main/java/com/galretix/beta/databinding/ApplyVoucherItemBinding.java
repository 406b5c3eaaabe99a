/*
 * Abstract base for the voucher item binding. It only forwards the binding component, root and
 * field count to ViewDataBinding, and it declares setVouchers for subclasses to implement.
 */
package com.galretix.beta.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for voucher bindings. The image and text views passed in are not kept in fields here.
 */
public abstract class ApplyVoucherItemBinding extends ViewDataBinding {

    protected ApplyVoucherItemBinding(Object bindingComponent, View root_, int localFieldCount
        , android.widget.ImageView voucherImage, me.grantland.widget.AutofitTextView voucherText
    ) {
        super(bindingComponent, root_, localFieldCount);
    }
    // abstract setters
    public abstract void setVouchers(com.galretix.beta.model.autoGeneratePojo.ApplyVouchers vouchers);

}
