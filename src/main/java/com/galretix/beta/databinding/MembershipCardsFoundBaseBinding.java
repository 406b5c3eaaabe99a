/*
 * Abstract base for the found-cards screen binding: it holds the page variable plus the button and
 * three text views that a subclass fills. The constructor also receives the logo, header and card
 * pager but keeps only the four views. setPage is left to the subclass, which must record the page
 * and schedule a rebind.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.galretix.beta.model.autoGeneratePojo.MembershipCardsFoundPage;

public abstract class MembershipCardsFoundBaseBinding extends ViewDataBinding {

    /**
     * Read by the subclass during binding; it may be null.
     */
    protected MembershipCardsFoundPage page;

    @NonNull
    public final Button button;



    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    protected MembershipCardsFoundBaseBinding(Object bindingComponent, View view, int localFieldCount,
                                              Button addCard, ImageView logo, LinearLayout header, ViewPager cardPager,TextView cardTitle,
                                              TextView searchingCardTitle,TextView deletedTitle) {
        super(bindingComponent, view, localFieldCount);
        this.button = addCard;
        this.titleText = cardTitle;
        this.subtitleText= searchingCardTitle;
        this.footerText= deletedTitle;

    }



    public abstract void setPage(@Nullable MembershipCardsFoundPage membershipCardsFoundPage);
}
