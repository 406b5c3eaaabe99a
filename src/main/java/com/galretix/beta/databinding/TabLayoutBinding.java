/*
 * Base binding for a tab layout screen with an included toolbar. It keeps the toolbar binding as a
 * public field and stores the title variable in text, which getTitle returns. Subclasses implement
 * setTitle.
 */
package com.galretix.beta.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabLayoutBinding extends ViewDataBinding {

    // views
    public final ToolbarBinding toolbar;
    // variables
    protected String text;

    protected TabLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , ToolbarBinding toolbar
        , TabLayout tabs
        , ViewPager viewPager
        ) {
        super(bindingComponent, root, localFieldCount
        );
        this.toolbar = toolbar;
        // This links the toolbar binding to this one as its container, so rebind requests from the
        // toolbar are routed through this binding.
        setContainedBinding(this.toolbar);
    }
    public abstract void setTitle(String text);

    public String getTitle() {
        return text;
    }
}
