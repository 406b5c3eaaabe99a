package com.galretix.beta.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.galretix.beta.utils.NonScrollListView;

/**
 * Base binding holding the footer text and footer subtext variables. Only titleText and actionText are kept from
 * the constructor's views. No setter for either variable is declared here.
 */
public abstract class SliderBinding extends ViewDataBinding {

    // views
    public final TextView titleText;
    public final TextView actionText;
    
    // variables
    protected String mFooterSubText;
    protected String mFooterText;

    protected SliderBinding(Object bindingComponent, View root, int localFieldCount
        , DotsIndicator dotIndicator
        , View line
        , TextView titleText
        , NestedScrollView nested
        , NonScrollListView payList
        , ViewPager pager
        , ProgressBar progressBar
        , ShimmerFrameLayout shimmerLayout
        , ShimmerFrameLayout shimmeringLayout
        , TextView actionText
        ) {
        // The other views (dots, pager, list, shimmers, progress bar) are accepted but not stored.
        super(bindingComponent, root, localFieldCount
        );
        this.titleText = titleText;
        this.actionText = actionText;
    }



}
