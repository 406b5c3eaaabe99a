/*
 * Abstract binding base that keeps the included toolbar binding and registers it as contained, so
 * its bindings run with this one; title holds the value pushed to the toolbar.
 */
package com.galretix.beta.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.galretix.beta.custom.CustomViewPager;

public abstract class TabsBinding extends ViewDataBinding {
    public final ToolbarBinding toolbar;
    protected String title;

    protected TabsBinding(Object bindingComponent, View root, int localFieldCount, ToolbarBinding toolbar,
                          TabLayout tabs,
                          CustomViewPager viewpager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        setContainedBinding(toolbar);
    }
}
