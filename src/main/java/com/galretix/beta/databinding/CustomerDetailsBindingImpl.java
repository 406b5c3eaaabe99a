/*
 * Binds a CustomerDetails value onto the customer summary screen. The text of its row1Left entry
 * goes into the left row label and the text of its button entry goes into the title text. All
 * other views of the layout are only located and handed to the base class for direct use. Every
 * change takes one path: the setter or invalidateAll sets a dirty bit and requests a rebind, then
 * executeBindings consumes the bits under the lock and writes both texts.
 */
package com.galretix.beta.databinding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fashalot.R;

public class CustomerDetailsBindingImpl extends com.galretix.beta.databinding.CustomerDetailsBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the ids of untagged views to slots 3 to 32 of the bindings array; slots 0 to 2 hold
     * tagged views, for 33 slots in all.
     */
    private static final android.util.SparseIntArray viewIds;

    static {
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.customer_detials, 3);
        viewIds.put(R.id.earnandSpend, 4);
        viewIds.put(R.id.earnNowLayout, 5);
        viewIds.put(R.id.earn_icon, 6);
        viewIds.put(R.id.EarnNow, 7);
        viewIds.put(R.id.transaction, 8);
        viewIds.put(R.id.spendNowLayout, 9);
        viewIds.put(R.id.spend_icon, 10);
        viewIds.put(R.id.SpendNow_, 11);
        viewIds.put(R.id.outlets, 12);
        viewIds.put(R.id.My_Rewards_card, 13);
        viewIds.put(R.id.My_Rewards, 14);
        viewIds.put(R.id.myRewards, 15);
        viewIds.put(R.id.twid_logo_rewards, 16);
        viewIds.put(R.id.Balance, 17);
        viewIds.put(R.id.money, 18);
        viewIds.put(R.id.Points, 19);
        viewIds.put(R.id.history, 20);
        viewIds.put(R.id.twid_cash, 21);
        viewIds.put(R.id.twid_cash_text, 22);
        viewIds.put(R.id.twid_cash_rewards, 23);
        viewIds.put(R.id.Earn_Balance, 24);
        viewIds.put(R.id.Earn_money, 25);
        viewIds.put(R.id.Earn_More, 26);
        viewIds.put(R.id.customer_name, 27);
        viewIds.put(R.id.membership_number, 28);
        viewIds.put(R.id.card_type, 29);
        viewIds.put(R.id.point_layout, 30);
        viewIds.put(R.id.total_value, 31);
        viewIds.put(R.id.total_point, 32);
    }

    /**
     * Held here rather than in the base class, and filled from row1Left on each rebind.
     */
    private final android.widget.TextView rowLeftLabel;

    /**
     * Bit 0x1 marks a new CustomerDetails and bit 0x2 a full invalidation; the constructor
     * replaces the initial value with 0x2.
     */
    private long dirtyFlags = -1L;

    public CustomerDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, includes, viewIds));
    }

    private CustomerDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the located views to the base class in its parameter order; a slot whose view has
        // another type fails its cast here, during construction.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (androidx.cardview.widget.CardView) bindings[13]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[29]
                , (android.widget.HorizontalScrollView) bindings[3]
                , (android.widget.TextView) bindings[27]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[12]
                , (android.widget.LinearLayout) bindings[30]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.TextView) bindings[22]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.TextView) bindings[2]
        );
        // Slot 1 is the left row label; it, the container and the title text lose their binding
        // tags once they are stored.
        this.rowLeftLabel = (android.widget.TextView) bindings[1];
        this.rowLeftLabel.setTag(null);
        this.container.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Forces the first pass to write both texts even if no CustomerDetails is ever supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set; executeBindings is the only place that
     * clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 7; any other id returns false without touching state.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setCustomerDetails((com.galretix.beta.model.autoGeneratePojo.CustomerDetails) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCustomerDetails(com.galretix.beta.model.autoGeneratePojo.CustomerDetails CustomerDetails) {
        this.customerDetails = CustomerDetails;
        // Records the change under the lock, so it is not lost if executeBindings is clearing the
        // flags at the same moment; the rebind runs later, not inside this call.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 7 is the binding variable id of customerDetails
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, so a field change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and then zeroes the flags in one locked step; bits set after this point belong to
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String androidTextRowLeftPojoText = null;
        com.galretix.beta.model.autoGeneratePojo.Row rowLeftPojo = null;
        java.lang.String androidTextButtonPojoText = null;
        com.galretix.beta.model.autoGeneratePojo.CustomerDetails customerDetails = this.customerDetails;
        com.galretix.beta.model.autoGeneratePojo.Row buttonPojo = null;

        // Both the value bit 0x1 and the invalidation bit 0x2 pass mask 0x3; for example, flags
        // 0x2 from invalidateAll give 0x2 & 0x3 = 0x2.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null CustomerDetails, or a null row1Left or button, leaves the matching text
                // null, so that view shows no text.
                if (customerDetails != null) {
                    // read customerDetails.row1Left
                    rowLeftPojo = customerDetails.getRow1Left();
                    // read customerDetails.button
                    buttonPojo = customerDetails.getButton();
                }


                if (rowLeftPojo != null) {
                    // read customerDetails.row1Left.text
                    androidTextRowLeftPojoText = rowLeftPojo.getText();
                }
                if (buttonPojo != null) {
                    // read customerDetails.button.text
                    androidTextButtonPojoText = buttonPojo.getText();
                }
        }
        // Written in the same block as the reads above, so both views always update together.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.rowLeftLabel, androidTextRowLeftPojoText);
            TextViewBindingAdapter.setText(this.titleText, androidTextButtonPojoText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): customerDetails
        flag 1 (0x2L): null
    flag mapping end*/
}
