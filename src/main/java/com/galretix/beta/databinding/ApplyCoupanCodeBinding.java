/*
 * Abstract base that the concrete coupon binding extends. It receives the inflated views by
 * position, keeps four of them plus the toolbar binding, and holds two bound variables, couponList
 * and title. Subclasses implement the setters to write these protected fields. The getters only
 * read the fields back, so they return null until a setter assigns them.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.galretix.beta.model.autoGeneratePojo.CouponListStaticPojo;

/**
 * Base binding for the coupon list layout. It exposes the apply button, code input, empty text and
 * included toolbar. Other views are accepted but not stored.
 */
public abstract class ApplyCoupanCodeBinding extends ViewDataBinding {

    // views
    public final Button applyButton;
    public final ToolbarBinding toolbar;
    public final TextView emptyText;
    public final EditText codeInput;
    // variables
    protected CouponListStaticPojo couponList;
    protected String title;

    /**
     * codeErrorMessage, couponListData and emptyText are all TextViews. A subclass must keep them
     * in this order; a swapped call still compiles but leaves emptyText pointing at a different
     * text view.
     */
    protected ApplyCoupanCodeBinding(Object bindingComponent, View root, int localFieldCount
        , Button applyButton
        , TextView codeErrorMessage
        , ToolbarBinding toolbar
        , LinearLayout couponLayout
        , TextView couponListData
        , RecyclerView couponListRecyclerView
        , ShimmerFrameLayout couponShimmering
        , TextView emptyText
        , EditText codeInput
        ) {
        super(bindingComponent, root, localFieldCount
        );
        this.applyButton = applyButton;
        this.toolbar = toolbar;
        // Registers the toolbar as a child binding right after the field is set, so the child is
        // never registered as null.
        setContainedBinding(this.toolbar);
        this.emptyText = emptyText;
        this.codeInput = codeInput;
    }

    /**
     * Subclasses store the list in couponList and bind it. Title is a separate variable with its
     * own setter.
     */
    public abstract void setCouponList(CouponListStaticPojo couponList);
    public abstract void setTitle(String title);

    public CouponListStaticPojo getCouponList() {
        return couponList;
    }

    public String getTitle() {
        return title;
    }
}
