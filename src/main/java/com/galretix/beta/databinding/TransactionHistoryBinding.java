/*
 * Abstract binding for a transaction-history layout that exposes one view, titleView, and holds an
 * AllTransactionHistoryPage variable for subclasses to bind.
 */
package com.galretix.beta.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TransactionHistoryBinding extends ViewDataBinding {
    // views
    public final android.widget.TextView titleView;
    // variables
    protected com.galretix.beta.model.autoGeneratePojo.AllTransactionHistoryPage mtransactionPage;

    /**
     * Of the many views passed in, only textHeading is stored; bindingComponent, root and
     * localFieldCount go straight to ViewDataBinding.
     */
    protected TransactionHistoryBinding(Object bindingComponent, View root_, int localFieldCount
        , android.widget.LinearLayout searchLayout, com.tbuonomo.viewpagerdotsindicator.DotsIndicator dotsIndicator
        , android.view.View emptyLayout, android.widget.TextView headingText, android.widget.TextView headingSubtext
        , android.widget.RelativeLayout heading, android.widget.LinearLayout layout1, android.widget.LinearLayout layout2
        , android.widget.LinearLayout layout3, android.widget.ProgressBar progressbar
        , androidx.viewpager.widget.ViewPager pager, com.facebook.shimmer.ShimmerFrameLayout shimmerViewContainer
        , android.widget.TextView textAmount, android.widget.TextView textCount, android.widget.TextView textFromDate
        , android.widget.TextView textFromText, android.widget.TextView textHeading, androidx.core.widget.NestedScrollView nestedScrollView
        , android.widget.LinearLayout offerFooter, com.galretix.beta.utils.NonScrollListView offersList
    ) {
        super(bindingComponent, root_, localFieldCount);
        // titleView holds the view passed as textHeading; the parameter named headingText is not
        // stored.
        this.titleView = textHeading;
    }
}
