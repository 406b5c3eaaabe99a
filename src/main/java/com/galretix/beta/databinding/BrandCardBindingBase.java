/*
 * Holds the brand card's shared references. The constructor receives every mapped view but keeps
 * only the card container and the toolbar binding, plus a protected brandName that subclasses read
 * when they bind the toolbar title.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BrandCardBindingBase extends ViewDataBinding {
    public final RelativeLayout cardContainer;
    protected String brandName;
    public final ToolbarBinding toolbarBinding;

    protected BrandCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout brandLayout
        , ImageView brandLogo
        , Button buttonInitiate
        , Button buttonOtp
        , RelativeLayout cardLayout
        , View layoutCard1
        , RelativeLayout layoutCard2
        , ToolbarBinding toolbarBinding
        , TextView textCongrats
        , TextView textDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardContainer = layoutCard2;
        this.toolbarBinding = toolbarBinding;
        // Registers the toolbar as a child binding, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.toolbarBinding);
    }
}
