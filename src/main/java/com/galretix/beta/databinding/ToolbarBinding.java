/*
 * Base binding for the included toolbar layout. It keeps only the Toolbar view, as toolbarView,
 * and leaves setTitle to subclasses. The screen bindings call setTitle to push a title string into
 * it.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {

    // views
    public final Toolbar toolbarView;

    protected ToolbarBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView imageView
        , ImageView toolbarBack
        , Toolbar toolbar
        , TextView titleText
        ) {
        super(bindingComponent, root, localFieldCount
        );
        this.toolbarView = toolbar;
    }
    public abstract void setTitle(String title);

}
