/*
 * Abstract binding for the add-brand card layout: it keeps the action button, the included toolbar
 * binding and three text views, plus the title and details variables that a subclass reads when it
 * binds. The constructor is handed every view in the layout but stores only these, and cityText is
 * taken from the deleteText argument.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.galretix.beta.model.autoGeneratePojo.AddBrandCardViewDetails;

public abstract class AddBrandCardViewBaseBinding extends ViewDataBinding {

    @NonNull
    public final Button button;

    @NonNull
    public final ToolbarBinding toolbar;

    protected String mTitle;

    /**
     * Source of the button and three row texts; it may be null, in which case the subclass writes
     * null to every one of those views.
     */
    protected AddBrandCardViewDetails mDetails;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView brandText;

    @NonNull
    public final TextView cityText;

    protected AddBrandCardViewBaseBinding(Object bindingComponent, View view, int localFieldCount, RelativeLayout brandLayout, Button button, TextView city, LinearLayout detailsLayout, ImageView imageLogo, ToolbarBinding toolbarLayout, ScrollView partnerDetails, TextView detailText, TextView brandText, TextView deleteText, ShimmerFrameLayout shimmerView, TextView subscribeDetails, LinearLayout tcCities, LinearLayout tcLayout, TextView textBrandItem, TextView tnc) {
        super(bindingComponent, view, localFieldCount);
        this.button = button;
        this.toolbar = toolbarLayout;
        // Registers the toolbar as a contained binding so that its rebind requests are routed
        // through this one.
        setContainedBinding(toolbarLayout);
        this.detailText = detailText;
        this.brandText = brandText;
        this.cityText = deleteText;
    }

}
