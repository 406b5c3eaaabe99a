/*
 * Abstract binding base for a pay-now screen that reads from two page models and a header title
 * string. The constructor forwards the root and field count to ViewDataBinding, stores the toolbar
 * binding and links it as contained, then keeps the two text views the page text goes into. Each
 * of the three values has an abstract setter for the subclass and a plain getter that returns the
 * protected field.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.galretix.beta.model.autoGeneratePojo.PayNowPage;
import com.galretix.beta.model.autoGeneratePojo.PayOfflinePage;

import me.grantland.widget.AutofitTextView;

/**
 * Base for the pay now screen. It keeps the two TextViews that receive page text and the included
 * toolbar binding. It also holds the page and header title values that the subclass binds.
 */
public abstract class FragmentPayAtHaldigramBinding extends ViewDataBinding {
    public final TextView aboveLogoText;
    public final TextView belowButtonText;
    public final ToolbarBinding toolbarBinding;
    /**
     * Null until a subclass assigns it; getPayNowPage returns this field as is.
     */
    protected PayNowPage payNowPage;
    /**
     * A separate variable from payNowPage, so either page can be set without the other.
     */
    protected PayOfflinePage payOfflinePage;
    /**
     * Returned by getHeaderTitle; nothing here derives it from either page.
     */
    protected String headerTitle;

    protected FragmentPayAtHaldigramBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView addressName
        , EditText editAmount
        , LinearLayout layout
        , RelativeLayout layoutAmount
        , ToolbarBinding toolbar
        , ImageView logo
        , TextView logoNameImage
        , AutofitTextView minBill
        , TextView textAboveLogo
        , ScrollView paymentLayout
        , TextView rupeeIcon
        , ShimmerFrameLayout shimmerViewContainer
        , ImageView tap
        , LinearLayout tapLayout
        , TextView textBelowButton
        , ViewPager viewPager
        , ImageView wave) {
        super(_bindingComponent, _root, _localFieldCount);
        // Must come before setContainedBinding, which reads this field; swapping the two lines
        // would pass null instead of the toolbar binding.
        this.toolbarBinding = toolbar;
        // Registers the included toolbar as a child binding contained by this one.
        setContainedBinding(this.toolbarBinding);
        // textAboveLogo and textBelowButton are kept as aboveLogoText and belowButtonText.
        // PayNowBinding fills them from the page's text_above_logo and text_below_button rows.
        this.aboveLogoText = textAboveLogo;
        this.belowButtonText = textBelowButton;
    }
    public abstract void setPayNowPage(PayNowPage payNowPage);
    public abstract void setHeaderTitle(String headerTitle);
    public abstract void setPayOfflinePage(PayOfflinePage payoffline);

    public String getHeaderTitle() {
        return headerTitle;
    }

    public PayNowPage getPayNowPage() {
        return payNowPage;
    }

    public PayOfflinePage getPayOfflinePage() {
        return payOfflinePage;
    }
}
