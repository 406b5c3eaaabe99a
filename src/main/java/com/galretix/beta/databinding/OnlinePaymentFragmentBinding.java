/*
 * Abstract binding base for an online payment options screen holding one OnlinePaymentOptionPage.
 * A subclass passes the full view tree by position. The constructor forwards the root and field
 * count to ViewDataBinding and copies a fixed subset of views into public final fields, each under
 * a name of its own. Outside code reaches those views through the fields, and the page reaches
 * them through the subclass's setPage.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.galretix.beta.model.autoGeneratePojo.OnlinePaymentOptionPage;
import com.galretix.beta.utils.SwipeButton;

import me.grantland.widget.AutofitTextView;

/**
 * Base binding for the online payment option screen. The constructor takes 41 views but keeps only
 * ten. Field names do not match argument names, so check the mapping in the constructor before
 * relying on a field.
 */
public abstract class OnlinePaymentFragmentBinding extends ViewDataBinding {


    /**
     * Protected with no getter in this class, so only subclasses and classes in this package read
     * it; it is null until a subclass assigns it.
     */
    protected OnlinePaymentOptionPage page;


    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView descriptionText;

    /**
     * The one layout among the stored fields, taken from the argument of the same name.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView amountText;

    /**
     * Typed AutofitTextView rather than TextView, because its source argument is declared that
     * way.
     */
    @NonNull
    public final AutofitTextView autofitTitle;

    @NonNull
    public final TextView feeText;

    @NonNull
    public final TextView buttonText;

    @NonNull
    public final TextView noteText;

    /**
     * Despite its name this is a TextView. The constructor fills it from text4, not from
     * webPreview.
     */
    @NonNull
    public final TextView infoText;

    /**
     * Every parameter after the first three is a view, in a fixed order. Runs of the same type,
     * such as TextView and ConstraintLayout, mean that passing two neighbours swapped still
     * compiles and silently mislabels fields.
     */
    protected OnlinePaymentFragmentBinding(Object bindingComponent, View view, int localFieldCount,
                                             TextView activeAmount,
                                             ImageView cancelButton,
                                             ConstraintLayout activeOffersPage,
                                             SwipeButton bottomLayout,
                                             LinearLayout removeOfferLayout,
                                             ConstraintLayout pageLayout,
                                             ImageView logo,
                                             TextView activeSnap,
                                             ImageView activeButton,
                                             TextView activeTitle,
                                             TextView descriptionText,
                                             View divider,
                                             ImageView goArrow,
                                             FrameLayout container,
                                             ImageView brandLogo,
                                             ImageView copyCoupon,
                                             ImageView actionButton,
                                             ImageView removeButton,
                                             ImageView offerIcon,
                                             ConstraintLayout contentLayout,
                                             ImageView image1,
                                             TextView title,
                                             ConstraintLayout layout2,
                                             ImageView button,
                                             TextView subtitle,
                                             ConstraintLayout layout3,
                                             ConstraintLayout layout4,
                                             ConstraintLayout layout5,
                                             AutofitTextView textTitle,
                                             AutofitTextView textAmount,
                                             ScrollView scrollView,
                                             ShimmerFrameLayout shimmerView,
                                             TabLayout button1,
                                             TextView text1,
                                             TextView text2,
                                             ConstraintLayout layout6,
                                             TextView title2,
                                             TextView text,
                                             TextView text3,
                                             TextView text4,
                                             WebView webPreview) {
        // Runs first, because Java requires the super call before any field assignment.
        super(bindingComponent, view, localFieldCount);
        // titleText gets activeAmount and subtitleText gets activeSnap.
        this.titleText = activeAmount;

        this.subtitleText = activeSnap;

        // Kept under its argument name; descriptionText is the eleventh view argument, right after
        // activeTitle.
        this.descriptionText = descriptionText;

        // contentLayout is the twentieth view argument, following offerIcon.
        this.contentLayout = contentLayout;


        // amountText gets subtitle, and autofitTitle gets textAmount, not textTitle.
        this.amountText = subtitle;

        // textAmount is the thirtieth view argument, directly after textTitle of the same type, so
        // the compiler would not catch the two being swapped at the call site.
        this.autofitTitle = textAmount;

        // feeText, buttonText and noteText take text1, text2 and text. text3 is dropped.
        this.feeText = text1;

        // text1 and text2 are the thirty-fourth and thirty-fifth view arguments, right after the
        // TabLayout named button1.
        this.buttonText = text2;

        // text is the thirty-eighth view argument, after title2.
        this.noteText = text;
        // The last assignment; after it all ten final fields are set, as Java requires before the
        // constructor returns.
        this.infoText=text4;

    }





    /**
     * Implementations store the page and rebind. Null is allowed.
     */
    public abstract void setPage(@Nullable OnlinePaymentOptionPage onlinePage);
}
