/*
 * Abstract binding base for the customer support layout. It holds the message input, the two
 * header texts and one CustomerSupportPage variable. The subclass passes the inflated views in
 * parameter order and implements setPage; getPage only returns the protected field.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.galretix.beta.model.autoGeneratePojo.CustomerSupportPage;

/**
 * Base binding for the customer support layout. Of the constructor's views, only messageInput,
 * titleText and subtitleText are kept as fields; the rest are accepted but not reachable through
 * this class.
 */
public abstract class FragmentCustomerSuppotBinding extends ViewDataBinding {

    // views
    public final EditText messageInput;
    public final TextView titleText;
    public final TextView subtitleText;
    // variables
    protected CustomerSupportPage page;

    /**
     * titleText and subtitleText are adjacent TextView parameters. A subclass that swaps them
     * still compiles but shows the title in the subtitle view and the subtitle in the title view.
     */
    protected FragmentCustomerSuppotBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView chatContainer
        , ImageView image
        , LinearLayout inputLayout
        , EditText messageInput
        , ShimmerFrameLayout shimmerView
        , ImageView timeImage
        , TextView titleText
        , TextView subtitleText
        , RelativeLayout timeLayout
        , ImageView timerImage
        ) {
        super(bindingComponent, root, localFieldCount
        );
        this.messageInput = messageInput;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    /**
     * Subclasses store the page in the protected field and bind it.
     */
    public abstract void setPage(CustomerSupportPage page);

    public CustomerSupportPage getPage() {
        return page;
    }
}
