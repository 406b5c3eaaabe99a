/*
 * Abstract binding base that holds two string variables, title and subtitle, plus one text view
 * and the included toolbar binding. Subclasses implement the setters and write the protected
 * fields, and the getters return those fields unchanged.
 */
package com.galretix.beta.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for list screens with an included toolbar. Only subtitleText and includedToolbar are kept; the
 * other views passed in are not stored.
 */
public abstract class BankListFragmentBinding extends ViewDataBinding {


    public final android.widget.TextView subtitleText;
    public final com.galretix.beta.databinding.ToolbarBinding includedToolbar;

    protected String subtitle;
    public abstract void setSubtitle(java.lang.String Subtitle);
    protected String title;
    public abstract void setTitle(java.lang.String Title);

    protected BankListFragmentBinding(Object _bindingComponent, View _root
            , int localFieldCount
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , android.widget.TextView textLabel
            , android.widget.ImageView icon
            , com.galretix.beta.databinding.ToolbarBinding includedToolbar
            , android.widget.LinearLayout layout
            , android.view.View rootLayout
    ) {
        super(_bindingComponent, _root, localFieldCount);
        // subtitleText is filled from the textLabel argument, the second view in the constructor,
        // not from a parameter of the same name.
        this.subtitleText = textLabel;
        this.includedToolbar = includedToolbar;
        // Makes the toolbar binding a child of this one, so its rebind requests go through this
        // binding.
        setContainedBinding(includedToolbar);
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
