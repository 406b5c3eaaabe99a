/*
 * Binds five texts of the payment summary screen from a NewPaymentSummaryPage. Slots 1–5 of a
 * 23-slot array are tagged views that receive text. Slots 6–22 are found by id and passed to the
 * base type, which keeps few of them. setPage, or setVariable with id 32, stores the page, sets
 * dirty bit 0x1 and schedules a rebind. executeBindings then snapshots the flags, reads each row's
 * text with null checks and writes them out.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fashalot.R;
import com.galretix.beta.model.autoGeneratePojo.NewPaymentSummaryPage;

public class NewPaymentSummaryBindingImpl extends NewPaymentSummaryBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 6–22. Slots 1–5 carry no id entry because mapBindings finds them
        // through their binding tags. The view at slot 7 is the one passed as providerLogo.
        sViewsWithIds.put(R.id.wickcilver_dine, 7);
        sViewsWithIds.put(R.id.payment_pin_dine, 6);
        sViewsWithIds.put(R.id.success_icon, 8);
        sViewsWithIds.put(R.id.success_rupee, 9);
        sViewsWithIds.put(R.id.tick_dineout, 10);
        sViewsWithIds.put(R.id.dineout_brand_name, 11);
        sViewsWithIds.put(R.id.dineout_address, 12);
        sViewsWithIds.put(R.id.dineout_amount, 13);
        sViewsWithIds.put(R.id.dineout_total_amount, 14);
        sViewsWithIds.put(R.id.dineout_transactionId, 15);
        sViewsWithIds.put(R.id.dineout_trans_date, 16);
        sViewsWithIds.put(R.id.how_to_use_dineout, 17);
        sViewsWithIds.put(R.id.How_dineout, 18);
        sViewsWithIds.put(R.id.how_to_use_recyclerview_dineout, 19);
        sViewsWithIds.put(R.id.dineout_offers, 20);
        sViewsWithIds.put(R.id.Help_dineout, 21);
        sViewsWithIds.put(R.id.message, 22);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView paidForText;
    @NonNull
    private final TextView totalPaidText;
    @NonNull
    private final TextView transactionIdText;

    public NewPaymentSummaryBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the array length, covering slots 0–22.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private NewPaymentSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] becomes primaryText and bindings[5] becomes autoFitText. The argument order
        // must match the base parameter list, or a cast fails or a field gets the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (com.galretix.beta.utils.NonScrollListView) bindings[19]
            , (android.widget.ImageView) bindings[22]
            , (me.grantland.widget.AutofitTextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            );
        this.primaryText.setTag(null);
        // The root and slots 2–4 are held here privately because the base type does not keep them.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.paidForText = (android.widget.TextView) bindings[2];
        this.paidForText.setTag(null);
        this.totalPaidText = (android.widget.TextView) bindings[3];
        this.totalPaidText.setTag(null);
        this.transactionIdText = (android.widget.TextView) bindings[4];
        this.transactionIdText.setTag(null);
        this.autoFitText.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x2 and queues the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation, and setPage uses 0x1. executeBindings checks 0x3,
                // so either bit triggers the text update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPage(@Nullable NewPaymentSummaryPage page) {
        // The page is stored before the flag is raised, so the pass that the flag triggers reads
        // the new page.
        this.page = page;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 32 is the id that setVariable matches for page.
        notifyPropertyChanged(32);
        // This schedules executeBindings rather than writing views now. Several setPage calls
        // before it runs collapse into one pass that reads the latest page.
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // setVariable(32, page) calls setPage and returns true, while any other id returns false
        // and leaves page alone. Id 32 with a value of another type throws ClassCastException.
        if (32 == variableId) {
            setPage((NewPaymentSummaryPage) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never force a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock so that a setPage during the pass keeps its bit for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pageDineoutTransactionIdText = null;
        java.lang.String pageDineoutPaidForText = null;
        java.lang.String pageDineoutPaymentSuccessText = null;
        java.lang.String pageRow5Text = null;
        java.lang.String pageDineoutTotalPaidText = null;
        com.galretix.beta.model.autoGeneratePojo.Row dineoutTransactionId = null;
        com.galretix.beta.model.autoGeneratePojo.NewPaymentSummaryPage page = this.page;
        com.galretix.beta.model.autoGeneratePojo.Row dineoutPaidFor = null;
        com.galretix.beta.model.autoGeneratePojo.Row dineoutTotalPaid = null;
        com.galretix.beta.model.autoGeneratePojo.Row row5 = null;
        com.galretix.beta.model.autoGeneratePojo.Row dineoutPaymentSuccess = null;

        // After setPage the flags are 0x1, and 0x1 & 0x3 = 0x1, so the rows are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null page leaves all five strings null, so all five views are cleared.
                if (page != null) {
                    // read page.dineout_transaction_id
                    dineoutTransactionId = page.getDineout_transaction_id();
                    // read page.dineout_paid_for
                    dineoutPaidFor = page.getDineout_paid_for();
                    // read page.dineout_total_paid
                    dineoutTotalPaid = page.getDineout_total_paid();
                    // read page.row5
                    row5 = page.getRow5();
                    // read page.dineout_payment_success
                    dineoutPaymentSuccess = page.getDineout_payment_success();
                }


                // Each row is checked separately, so a missing row blanks only its own view.
                if (dineoutTransactionId != null) {
                    // read page.dineout_transaction_id.text
                    pageDineoutTransactionIdText = dineoutTransactionId.getText();
                }

                if (dineoutPaidFor != null) {
                    // read page.dineout_paid_for.text
                    pageDineoutPaidForText = dineoutPaidFor.getText();
                }

                if (dineoutTotalPaid != null) {
                    // read page.dineout_total_paid.text
                    pageDineoutTotalPaidText = dineoutTotalPaid.getText();
                }

                if (row5 != null) {
                    // read page.row5.text
                    pageRow5Text = row5.getText();
                }

                if (dineoutPaymentSuccess != null) {
                    // read page.dineout_payment_success.text
                    pageDineoutPaymentSuccessText = dineoutPaymentSuccess.getText();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // primaryText gets the payment success text and autoFitText gets row5. The three
            // private views get paid-for, total paid and transaction id.
            TextViewBindingAdapter.setText(this.primaryText, pageDineoutPaymentSuccessText);
            TextViewBindingAdapter.setText(this.paidForText, pageDineoutPaidForText);
            TextViewBindingAdapter.setText(this.totalPaidText, pageDineoutTotalPaidText);
            TextViewBindingAdapter.setText(this.transactionIdText, pageDineoutTransactionIdText);
            TextViewBindingAdapter.setText(this.autoFitText, pageRow5Text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
