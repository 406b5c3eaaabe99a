/*
 * Abstract binding base for the card details screen. It holds two variables, a title string and a
 * MembershipCardDetailsPage. Subclasses implement setTitle and setCardDetails to write title and
 * cardPage. getCardDetails reads cardPage back, and no getter is declared for title.
 */
package com.galretix.beta.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the card details screen. Only the toolbar is kept as a field; the other views passed to
 * the constructor are not stored.
 */
public abstract class FragmentEditCardBinding extends ViewDataBinding {
    // views
    public final ToolbarBinding toolbar;
    // variables
    protected java.lang.String title;
    /**
     * This field is written through setCardDetails, not through a setter named after the field,
     * and it is read through getCardDetails.
     */
    protected com.galretix.beta.model.autoGeneratePojo.MembershipCardDetailsPage cardPage;
    // abstract setters
    public abstract void setTitle(java.lang.String title);

    public abstract void setCardDetails(com.galretix.beta.model.autoGeneratePojo.MembershipCardDetailsPage cardDetails);


    /**
     * Twelve views arrive by position. toolbar is the third and the only one stored, so a subclass
     * must keep it in that slot.
     */
    protected FragmentEditCardBinding(Object bindingComponent, View root_, int localFieldCount
        , android.widget.Button buttonSave, android.widget.ImageView favouriteIcon, ToolbarBinding toolbar
        , android.widget.Spinner spinnerCity, android.widget.EditText textAnni, android.widget.EditText textDob
        , android.widget.EditText textEmail, android.widget.EditText textLastName, android.widget.EditText textMobile
        , android.widget.EditText textName, android.widget.TextView textTitle, android.widget.LinearLayout vpaLayout
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.toolbar = toolbar;
        // Registers the toolbar as a contained binding of this one. It must come after the field
        // assignment, because it receives this.toolbar.
        setContainedBinding(this.toolbar);
    }

    public com.galretix.beta.model.autoGeneratePojo.MembershipCardDetailsPage getCardDetails() {
        return cardPage;
    }
}
