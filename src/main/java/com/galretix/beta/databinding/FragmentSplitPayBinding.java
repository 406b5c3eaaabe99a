/*
 * Abstract binding base for a split-payment screen driven by a PayOfflinePage and a status string.
 * A subclass hands in the whole view tree by position, and the constructor forwards the root and
 * field count to ViewDataBinding. It then keeps the text views, pay button and toolbar binding
 * that callers need, and links the toolbar as contained. The subclass implements setStatus and
 * setPage, and getStatus and getPage read back statusMessage and page.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.galretix.beta.model.autoGeneratePojo.PayOfflinePage;

/**
 * Exposes seven views and the included toolbar as fields. The statusMessage and page variables are
 * set only through the abstract setters.
 */
public abstract class FragmentSplitPayBinding extends ViewDataBinding {
    public final TextView headerText;
    public final Button payButton;
    public final TextView titleText;
    public final ToolbarBinding toolbar;
    public final TextView subtitleText;
    public final TextView amountText;
    public final TextView totalText;
    /**
     * Backs getStatus; the accessors are named for status, so the field name and the variable name
     * differ.
     */
    protected String statusMessage;
    /**
     * Null until a subclass assigns it; getPage returns it unchanged.
     */
    protected PayOfflinePage page;

    /**
     * Only headerText, payButton, titleText, toolbar, subtitleText, amountText and totalText are
     * stored. Every other view argument is unreachable through this binding after construction.
     */
    protected FragmentSplitPayBinding(Object o, View view, int i, RecyclerView faqList, TextView abnormalIndicator, TextView dateText, LinearLayout detailsLayout, ImageView detailsImage, CheckBox feeCheckBox, RelativeLayout headerLayout, TextView headerText, TextView discountLabel, TextView discountText,
                                TextView discountValueText,TextView extraValueText, ImageView extraImage, Button payButton, TextView titleText, ImageView headerImage, ToolbarBinding toolbar, ConstraintLayout scratchContainer,TextView subtitleText,
                                LinearLayout confirmLayout, LinearLayout subtitleLayout,  ConstraintLayout amountLayout,
                                ScrollView scrollView, ShimmerFrameLayout shimmerView,
                                EditText editText, ImageView editImage, TextView errorText, ConstraintLayout logoLayout, TextView amountText, TextView amountLabel, TextView dimText ,

                                CheckBox consentText,RelativeLayout restartLayout,TextView daysText,TextView backText , TextView resultText,TextView titleText1,CheckBox messageText,TextView totalText,TextView hint,TextView quantityValue,RelativeLayout quantityBox,TextView quantityLabel,TextView quantityText,TextView quantityTextbox,
                                TextView amountValue,TextView linkText, LinearLayout mainLayout,
                                RecyclerView recyclerView, ImageView maskedImage
    ) {
        super(o, view, i);
        // Comes from the eighth view argument. Many arguments share the TextView type, so the
        // caller's positional order must match exactly, because a swap still compiles.
        this.headerText = headerText;
        this.payButton = payButton;
        this.titleText = titleText;
        // Here setContainedBinding receives the parameter, not the field, so it does not depend on
        // this assignment running first.
        this.toolbar = toolbar;
        // Registered as contained, so the toolbar is rebound and invalidated together with this
        // binding.
        setContainedBinding(toolbar);
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.totalText = totalText;
    }

    public abstract void setStatus(String status);

    public abstract void setPage(PayOfflinePage page);

    public PayOfflinePage getPage() {
        return page;
    }

    /**
     * Returns statusMessage, the field behind setStatus; it is null until a subclass assigns it.
     */
    public String getStatus() {
        return statusMessage;
    }
}
