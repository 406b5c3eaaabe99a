/*
 * Abstract binding base for a refreshable list layout with an included toolbar. The constructor
 * forwards the root and field count, keeps two views as public final fields and links the toolbar
 * binding as contained. The title goes in through the subclass's setTitle and comes back through
 * getTitle.
 */
package com.galretix.beta.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Base for list screens with swipe-to-refresh. Only swipeRefresh and toolbarLayout are kept from
 * the views passed in.
 */
public abstract class FragmentNotificationBinding extends ViewDataBinding {

    /**
     * Public and final, so code holding the binding reaches the refresh view without a lookup; it
     * is set once in the constructor.
     */
    public final SwipeRefreshLayout swipeRefresh;
    public final ToolbarBinding toolbarLayout;
    protected String title;

    protected FragmentNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View emptyLayout
        , ToolbarBinding toolbarLayout
        , androidx.core.widget.NestedScrollView nestedScroll
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.ProgressBar progressbar
        , com.facebook.shimmer.ShimmerFrameLayout shimmerLoadMore
        , com.facebook.shimmer.ShimmerFrameLayout shimmerViewContainer
        , SwipeRefreshLayout swipeRefresh
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.swipeRefresh = swipeRefresh;
        // Must come before setContainedBinding, which reads this field rather than the parameter;
        // swapping the two lines would pass null.
        this.toolbarLayout = toolbarLayout;
        // Links the included toolbar binding to this one as its container.
        setContainedBinding(this.toolbarLayout);
    }

    public abstract void setTitle(String Title);

    public String getTitle() {
        return title;
    }
}
