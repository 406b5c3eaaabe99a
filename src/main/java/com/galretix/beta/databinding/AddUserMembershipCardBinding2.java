/*
 * Holds the text views of the add-membership-card layout and the page they are filled from. A
 * subclass constructor maps the views and passes them in here, and its binding pass reads mPage
 * and writes into these views. The views are final and fixed for the binding's life, while mPage
 * can change between passes.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.galretix.beta.model.autoGeneratePojo.AddUserMembershipCardPage;

/**
 * Base for the add-membership-card layout. It keeps the three text views that the subclass fills
 * from mPage.
 */
public abstract class AddUserMembershipCardBinding2 extends ViewDataBinding {
    /**
     * Left null here; protected access lets subclasses and same-package code assign it before a
     * binding pass.
     */
    protected AddUserMembershipCardPage mPage;
    @NonNull
    public final TextView leftText;
    @NonNull
    public final TextView row6Text;
    @NonNull
    public final TextView row7Text;

    protected AddUserMembershipCardBinding2(Object _bindingComponent, View _root, int _localFieldCount, ImageView favIcon, RelativeLayout subscribeLayout, TextView leftText, TextView row6Text, TextView row7Text) {
        // Java requires the super call first, so the base binding is set up before the final view
        // fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);

        this.leftText = leftText;
        this.row6Text = row6Text;
        this.row7Text = row7Text;
    }
}
