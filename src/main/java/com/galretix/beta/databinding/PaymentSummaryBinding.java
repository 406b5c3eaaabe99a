/*
 * Abstract base for a payment summary binding, whose subclass finds the views and implements
 * setSummary. The constructor receives every view in the layout but stores only a subset as public
 * final fields for callers. It also links the nested header binding to this one, so both are
 * invalidated and rebound together. The protected summary field holds the model, and only
 * subclasses can reach it, since this class has no getter.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.galretix.beta.model.autoGeneratePojo.NewPaymentSummaryPage;
import com.galretix.beta.utils.LockableScrollView;
import com.galretix.beta.utils.NonScrollListView;
import com.galretix.beta.utils.ScratchCard;

import me.grantland.widget.AutofitTextView;

/**
 * header is a nested NewPaymentSummaryBinding2. summary is the only variable, and setSummary sets
 * it.
 */
public abstract class PaymentSummaryBinding extends ViewDataBinding {
    /**
     * These public fields are each assigned exactly once, in the constructor, and hold whatever
     * view the subclass passed in, including null if it passed null.
     */
    public final TextView dateText;
    public final TextView titleText;
    public final AutofitTextView amountText;
    public final RelativeLayout container;
    public final TextView referenceText;

    /**
     * Callers use this field to reach the nested header binding's own views and setters.
     */
    public final NewPaymentSummaryBinding2 header;
    /**
     * Nothing here assigns this field, so it stays null until a subclass writes it, usually
     * through setSummary.
     */
    protected NewPaymentSummaryPage summary;

    /**
     * Of all these view arguments, only dateText, titleText, header, amountText, container and
     * referenceText are stored. The rest, including the scratch card, scroll view and list, cannot
     * be reached through this binding.
     */
    protected PaymentSummaryBinding(Object o, View view, int i,
                                    LinearLayout amountLayout,
                                    TextView amountLabel,
                                    TextView statusLabel,
                                    RelativeLayout statusLayout,
                                    TextView statusText,
                                    ImageView statusImage,
                                    LinearLayout itemsLayout,
                                    NonScrollListView itemsList,
                                    NewPaymentSummaryBinding2 header,
                                    RelativeLayout merchantLayout,
                                    ImageView merchantImage,
                                    ImageView merchantLogo,
                                    TextView merchantText,
                                    ImageView copyImage,
                                    AutofitTextView amountText,
                                    TextView paymentText,
                                    LinearLayout paymentLayout,
                                    TextView paymentLabel,
                                    TextView titleText,
                                    TextView discountText,
                                    LockableScrollView scrollView,
                                    TextView helpLabel,
                                    RelativeLayout helpLayout,
                                    LinearLayout detailsLayout,
                                    RelativeLayout container,
                                    ImageView detailsImage,
                                    TextView detailsText,
                                    TextView detailsLabel,
                                    TextView segmentLabel,
                                    RelativeLayout scratchLayout,
                                    ScratchCard scratchCard,
                                    ImageView scratchImage,
                                    RelativeLayout referenceLayout,
                                    TextView referenceText,
                                    ShimmerFrameLayout shimmerView,
                                    RelativeLayout retryLayout,
                                    RelativeLayout shareLayout,
                                    ImageView shareImage,
                                    TextView shareText,
                                    RelativeLayout dateLayout,
                                    TextView dateLabel,
                                    TextView dateText,
                                    RelativeLayout bottomLayout,
                                    ImageView bottomImage
    ) {
        // The third argument is the number of observable local fields that the base class tracks
        // for change notifications.
        super(o, view, i);
        this.dateText = dateText;
        this.titleText = titleText;
        // The field is assigned before the registration below, so the contained binding and the
        // exposed field are the same object.
        this.header = header;
        // Registering header as contained makes it rebind and invalidate together with this
        // binding.
        setContainedBinding(header);
        // The field keeps the AutofitTextView type, so callers reach its autofit methods without a
        // cast.
        this.amountText = amountText;
        // container is kept as a RelativeLayout, so callers can add or position children without a
        // cast.
        this.container = container;
        // referenceText is one of the few detail views stored, so it can be updated directly
        // without going through summary.
        this.referenceText = referenceText;
    }

    /**
     * The implementing subclass stores the model and decides which flags to mark dirty, so callers
     * should use this method rather than write the field.
     */
    public abstract void setSummary(NewPaymentSummaryPage summary);
}
