/*
 * Abstract base for an offers-list binding: it keeps the heading text view and the included
 * toolbar binding, holds three String variables with getters, and leaves their setters to
 * subclasses. Of the views passed to the constructor, only headingText and toolbar are stored.
 */
package com.galretix.beta.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class OffersListBaseBinding extends ViewDataBinding {
    // views
    public final android.widget.TextView headingText;
    public final ToolbarBinding toolbar;
    // variables
    protected java.lang.String subtitle;
    protected java.lang.String heading;
    protected java.lang.String footerText;


    protected OffersListBaseBinding(Object bindingComponent, View root_, int localFieldCount
        , android.view.View emptyLayout, android.widget.TextView headingText, ToolbarBinding toolbar
        , androidx.core.widget.NestedScrollView nestedScrollView, androidx.recyclerview.widget.RecyclerView offersList
        , com.facebook.shimmer.ShimmerFrameLayout shimmerViewContainer
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.headingText = headingText;
        this.toolbar = toolbar;
        // Registers the toolbar as a child binding of this one as soon as it is stored.
        setContainedBinding(this.toolbar);
    }
    // abstract setters
    public abstract void setFooterText(java.lang.String footerText);
    public abstract void setSubtitle(java.lang.String subtitle);
    public abstract void setHeading(java.lang.String heading);

    public java.lang.String getSubtitle() {
        return subtitle;
    }

    public java.lang.String getFooterText() {
        return footerText;
    }

    public java.lang.String getHeading() {
        return heading;
    }
}
