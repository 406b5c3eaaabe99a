/*
 * Abstract binding base for the card-added confirmation layout. It keeps the action button, two
 * relative layouts and the included toolbar, and it holds the MembershipCardAddedPage model that
 * subclasses set. The toolbar is registered as a contained binding. getMembershipCardAddedPage
 * returns whatever the subclass last stored.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galretix.beta.model.autoGeneratePojo.MembershipCardAddedPage;

/**
 * The constructor's argument order differs from the field order. A subclass must cast each slot to
 * the parameter type in exactly this order.
 */
public abstract class CardAddedConfirmationBinding extends ViewDataBinding {
    // views
    @NonNull
    public final RelativeLayout layoutCard1;
    @NonNull
    public final RelativeLayout brandLayout;
    protected MembershipCardAddedPage membershipCardAddedPage;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ToolbarBinding toolbar;

    /**
     * background, layoutCard1 and brandLayout are all RelativeLayouts. Passing them in another
     * order still compiles but leaves layoutCard1 or brandLayout holding the wrong view.
     */
    protected CardAddedConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout background
            , ImageView brandLogo
            , Button actionButton
            , TextView desc
            , RelativeLayout layoutCard1
            , View layoutCardView
            , RelativeLayout brandLayout
            , ToolbarBinding includedToolbar
            , TextView textCongrats
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.layoutCard1 = layoutCard1;
        this.brandLayout = brandLayout;
        // The field is named toolbar, but it is filled from the includedToolbar parameter.
        this.toolbar = includedToolbar;
        // Registers the toolbar binding as contained in this one, so its rebind requests go
        // through this binding.
        setContainedBinding(includedToolbar);
    }

    public abstract void setMembershipCardAddedPage(@Nullable MembershipCardAddedPage modelOldMembershipCardAddedPage);

    public MembershipCardAddedPage getMembershipCardAddedPage() {
        return membershipCardAddedPage;
    }
}
