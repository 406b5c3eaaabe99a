/*
 * Abstract binding base with one variable, page, which the subclass setter writes and getPage
 * returns as is. The constructor forwards the component, root view and field count to
 * ViewDataBinding. It keeps the container view under the public name rootLayout.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.galretix.beta.model.autoGeneratePojo.AddUserMembershipCardPage;

/**
 * Base for the add-membership-card screen binding. Of the views passed in, only container is kept,
 * as rootLayout. The others are accepted and dropped.
 */
public abstract class FragmentAddBrandLayoutBinding extends ViewDataBinding {

    /**
     * Left null by this class. It is null again whenever the setter is given null, and getPage
     * then returns null.
     */
    protected AddUserMembershipCardPage page;

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * container is the third view argument. Whatever RelativeLayout a subclass passes in that slot
     * is exposed as rootLayout.
     */
    protected FragmentAddBrandLayoutBinding(Object bindingComponent, View view, int localFieldCount, Button addMembershipCard, View cardLayout, RelativeLayout container, ProgressBar load, RecyclerView offerList, ProgressBar progressBar, NestedScrollView scrollView, ShimmerFrameLayout shimmerViewLoad, LinearLayout subscribeLayout) {
        super(bindingComponent, view, localFieldCount);
        this.rootLayout = container;
    }

    /**
     * Subclasses store the page and schedule a rebind. Null is allowed.
     */
    public abstract void setPage(@Nullable AddUserMembershipCardPage addUserMemberShipPage);

    public AddUserMembershipCardPage getPage() {
        return page;
    }
}
