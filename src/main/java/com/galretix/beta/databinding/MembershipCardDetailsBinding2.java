/*
 * Declares the abstract binding for a membership-card details screen. It holds a title and a
 * details page and exposes the action button, the included toolbar binding and five text views as
 * public fields. Subclasses implement the two setters, which store into mTitle and mDetails and
 * schedule a rebind. The getters return whatever was last stored, which is null until a setter
 * runs.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.galretix.beta.model.autoGeneratePojo.MembershipCardDetailsPage;
import com.galretix.beta.utils.NonScrollListView;

public abstract class MembershipCardDetailsBinding2 extends ViewDataBinding {

    protected String mTitle;

    protected MembershipCardDetailsPage mDetails;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextView row3Text;
    @NonNull
    public final TextView row1Text;
    @NonNull
    public final TextView row2Text;
    @NonNull
    public final TextView row4Text;
    @NonNull
    public final TextView viewMoreText;

    protected MembershipCardDetailsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                            ImageView arrow, RecyclerView cardFetures, RecyclerView cardOffers, NonScrollListView cardTransaction,
                                            NestedScrollView carddetailsParentLayout, LinearLayout cardfeturesLayout, Button actionButton,
                                            TextView expireDate, LinearLayout expireLayout, TextView expirePoints, FrameLayout frame, ImageView imageFeature,
                                            ImageView imageleft, ImageView imageright, ToolbarBinding toolbar, TextView row3Text,
                                            ShimmerFrameLayout shimmerViewContainer, LinearLayout myCardsEditBinding, TextView row1Text, TextView row2Text,
                                            TextView row4Text, TextView viewMoreText) {
        // The local field count is passed through unchanged; the subclass supplies it.
        super(_bindingComponent, _root, _localFieldCount);

        this.actionButton = actionButton;
        this.toolbar = toolbar;
        // Marks the toolbar binding as contained in this one, so the toolbar's rebind requests are
        // routed through this parent binding.
        setContainedBinding(toolbar);
        this.row3Text = row3Text;
        this.row1Text = row1Text;
        this.row2Text = row2Text;
        this.row4Text = row4Text;
        this.viewMoreText = viewMoreText;
    }

    /**
     * A null title is accepted; it reaches the toolbar as null on the next pass.
     */
    public abstract void setTitle(@Nullable String title);

    /**
     * A null details page is accepted; it leaves every string read from it null in the subclass's
     * executeBindings.
     */
    public abstract void setDetails(@Nullable MembershipCardDetailsPage details);

    /**
     * Returns the last stored page without copying it; changes made to the returned object show
     * only after a new rebind.
     */
    public MembershipCardDetailsPage getDetails() {
        return mDetails;
    }

    public String getTitle() {
        return mTitle;
    }
}
