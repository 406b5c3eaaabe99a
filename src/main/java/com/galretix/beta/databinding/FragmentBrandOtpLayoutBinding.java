/*
 * Abstract binding base that keeps one layout view and the included toolbar binding, and holds a
 * single title variable. The subclass writes title through setTitle, and getTitle returns it
 * unchanged. The toolbar is registered as contained, so the two bindings stay linked.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.galretix.beta.custom.PinEntryView;

import me.grantland.widget.AutofitTextView;

/**
 * Base for the OTP verification layout. It exposes container and the included toolbar, and it
 * takes the title through setTitle.
 */
public abstract class FragmentBrandOtpLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final ToolbarBinding toolbar;
    protected String title;

    /**
     * Arguments are matched by position and type, not by name. For example, the LinearLayout slot
     * is called title and the ImageView slot is called progressBar. A subclass must therefore
     * follow the types in this order. Only logoStatusBackground and toolbar are kept.
     */
    protected FragmentBrandOtpLayoutBinding(Object _bindingComponent, View _root, int localFieldCount,
                                     ImageView shopPhoto, RelativeLayout logoStatusBackground, ToolbarBinding toolbar, LinearLayout title, ImageView progressBar, RelativeLayout layoutBrand, AutofitTextView shopStatus, PinEntryView promoCardLayout, ProgressBar promoText, TextView sliderView, ShimmerFrameLayout subTitle, TextView textFeed, TextView textFont, TextSwitcher imageContainer, LinearLayout shimmerViewContainer, TextView billText) {
        super(_bindingComponent, _root, localFieldCount);

        // container is the second view argument, the RelativeLayout passed as
        // logoStatusBackground.
        this.container = logoStatusBackground;
        this.toolbar = toolbar;
        // The toolbar is registered as a child binding, so its rebind requests are passed up to
        // this binding.
        setContainedBinding(toolbar);
    }

    public abstract void setTitle(@Nullable String title);

    public String getTitle() {
        return title;
    }
}
