/*
 * Abstract toolbar binding that passes its component, root and local field count to
 * ViewDataBinding, keeps neither view argument, and leaves setTitle to subclasses.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBaseBinding extends ViewDataBinding {

    protected ToolbarBaseBinding(Object bindingComponent, View root_, int localFieldCount
        , ImageView iconImage, TextView titleText
    ) {
        super(bindingComponent, root_, localFieldCount);
    }
    // abstract setters
    public abstract void setTitle(java.lang.String title);

}
