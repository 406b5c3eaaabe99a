/*
 * Binds a NewPaymentSummaryPage onto a payment summary layout that includes a dineout_summary
 * section. The page's row5, row1, row3 and row4 texts go to titleText, amountText, dateText and
 * referenceText, and the whole page object is handed to the included header binding through
 * setPage. setSummary and setVariable store the page, set a dirty bit and request a rebind.
 * executeBindings takes and clears the bits under the lock, walks each row null-safely, writes the
 * texts and then runs the header's own bindings. invalidateAll and hasPendingBindings also cover
 * the header, so the summary and its included section are refreshed and queried as one unit.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fashalot.R;
import com.galretix.beta.model.autoGeneratePojo.NewPaymentSummaryPage;

public class NewPaymentSummaryBinding extends  PaymentSummaryBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 46 binding slots. The dineout_summary layout is included inside the view in
        // slot 2, and its binding lives in slot 7. The constructor casts that slot to
        // NewPaymentSummaryBinding2 and passes it to the base as the header.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(46);
        sIncludes.setIncludes(
            2,
            new String[] {"dineout_summary"},
            new int[] {7},
            new int[] {R.layout.dineout_summary});
        // Id lookups fill slots 8 to 45. Slots 0 to 6 have no id entry, and the constructor clears
        // the tags of views among them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shimmer_view_container, 8);
        sViewsWithIds.put(R.id.payment_summary, 9);
        sViewsWithIds.put(R.id.layout_twid, 10);
        sViewsWithIds.put(R.id.how_to_use, 11);
        sViewsWithIds.put(R.id.How, 12);
        sViewsWithIds.put(R.id.how_to_use_recyclerview, 13);
        sViewsWithIds.put(R.id.Help, 14);
        sViewsWithIds.put(R.id.message, 15);
        sViewsWithIds.put(R.id.transaction, 16);
        sViewsWithIds.put(R.id.Transaction_order_id, 17);
        sViewsWithIds.put(R.id.text_payment_mode, 18);
        sViewsWithIds.put(R.id.wickcilver, 19);
        sViewsWithIds.put(R.id.payment_pin, 20);
        sViewsWithIds.put(R.id.wave, 21);
        sViewsWithIds.put(R.id.logo, 22);
        sViewsWithIds.put(R.id.logo_name_image, 23);
        sViewsWithIds.put(R.id.amount, 24);
        sViewsWithIds.put(R.id.tick_mark, 25);
        sViewsWithIds.put(R.id.total_amount, 26);
        sViewsWithIds.put(R.id.pin_layout, 27);
        sViewsWithIds.put(R.id.payment_code, 28);
        sViewsWithIds.put(R.id.payment_text, 29);
        sViewsWithIds.put(R.id.payment_code_number_text, 30);
        sViewsWithIds.put(R.id.pin_layout_for_pin, 31);
        sViewsWithIds.put(R.id.tv_Pin, 32);
        sViewsWithIds.put(R.id.number_text_pin, 33);
        sViewsWithIds.put(R.id.scratch_view, 34);
        sViewsWithIds.put(R.id.earned_img, 35);
        sViewsWithIds.put(R.id.text_scratch, 36);
        sViewsWithIds.put(R.id.scratch_line1, 37);
        sViewsWithIds.put(R.id.scratch_line2, 38);
        sViewsWithIds.put(R.id.scratch_line3, 39);
        sViewsWithIds.put(R.id.left_gif, 40);
        sViewsWithIds.put(R.id.right_gif, 41);
        sViewsWithIds.put(R.id.scratch_view_text, 42);
        sViewsWithIds.put(R.id.security_layout, 43);
        sViewsWithIds.put(R.id.security, 44);
        sViewsWithIds.put(R.id.date_pick, 45);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.LinearLayout contentLayout;

    public NewPaymentSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private NewPaymentSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count. Every slot except 0 and 1 is passed to the base
        // constructor, whose parameter order fixes which cast goes where, so reordering these
        // lines would hand views to the wrong fields.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.TextView) bindings[45]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.LinearLayout) bindings[11]
            , (com.galretix.beta.utils.NonScrollListView) bindings[13]
            , (com.galretix.beta.databinding.NewPaymentSummaryBinding2) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[15]
            , (me.grantland.widget.AutofitTextView) bindings[3]
            , (android.widget.TextView) bindings[33]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (com.galretix.beta.utils.LockableScrollView) bindings[9]
            , (android.widget.TextView) bindings[29]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.RelativeLayout) bindings[34]
            , (com.galretix.beta.utils.ScratchCard) bindings[42]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.TextView) bindings[5]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.ImageView) bindings[19]
            );
        // The root ConstraintLayout and the inner LinearLayout in slots 0 and 1 have no base-class
        // parameter, so they are held here as private fields.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.titleText.setTag(null);
        this.amountText.setTag(null);
        this.container.setTag(null);
        this.dateText.setTag(null);
        this.referenceText.setTag(null);
        setRootTag(root);
        // This is called after all views are assigned and tags are cleared, because it schedules
        // the first full bind, which touches those fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the invalidate-all bit. Both checks in executeBindings use the mask 0x6,
            // which is 0x2 for summary or 0x4, so this forces every text and the header page to be
            // set again.
            mDirtyFlags = 0x4L;
        }
        // Invalidating the header as well means its views are rebound in the next pass even if it
        // received the same page object.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The header's pending state is included, so this returns true while either binding still
        // has work queued.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setSummary(NewPaymentSummaryPage Summary) {
        // The parameter is named Summary with a capital S and the field is summary. Both names are
        // used as they stand.
        this.summary = Summary;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 32 is the variable id that setVariable maps to this setter.
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 32 is handled here. Other ids return false and change nothing, which lets the
        // caller report a variable this layout does not declare.
        if (32 == variableId) {
            setSummary((NewPaymentSummaryPage) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field-change callbacks never request a rebind, so only setSummary and invalidateAll mark
        // this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed inside the lock, so a setSummary that arrives mid-pass
            // leaves its bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // summary
        com.galretix.beta.model.autoGeneratePojo.NewPaymentSummaryPage Summary = summary;


        java.lang.String summaryRow5Text = null;
        com.galretix.beta.model.autoGeneratePojo.Row summaryRow1 = null;
        com.galretix.beta.model.autoGeneratePojo.Row summaryRow5 = null;
        com.galretix.beta.model.autoGeneratePojo.ImageText summaryRow3 = null;
        com.galretix.beta.model.autoGeneratePojo.Row summaryRow4 = null;
        java.lang.String summaryRow1Text = null;
        java.lang.String summaryRow3Text = null;
        java.lang.String summaryRow4Text = null;



        // Example: after setSummary alone the flags are 0x2, and 0x2 & 0x6 is nonzero, so all four
        // rows are read. With a null page every row stays null and all four texts stay null.
        if ((dirtyFlags & 0x6L) != 0) {

                    if (Summary != null) {
                        // read summary.row1
                        summaryRow1 = Summary.getRow1();
                        // read summary.row5
                        summaryRow5 = Summary.getRow5();
                        // read summary.row3
                        summaryRow3 = Summary.getRow3();
                        // read summary.row4
                        summaryRow4 = Summary.getRow4();
                    }


                    if (summaryRow1 != null) {
                        // read summary.row1.text
                        summaryRow1Text = summaryRow1.getText();
                    }
                    if (summaryRow5 != null) {
                        // read summary.row5.text
                        summaryRow5Text = summaryRow5.getText();
                    }
                    // row3 is an ImageText rather than a Row, but only its text is used here.
                    if (summaryRow3 != null) {
                        // read summary.row3.text
                        summaryRow3Text = summaryRow3.getText();
                    }
                    if (summaryRow4 != null) {
                        // read summary.row4.text
                        summaryRow4Text = summaryRow4.getText();
                    }
        }

        if ((dirtyFlags & 0x6L) != 0) {

            // The header gets the page itself, including null, so it does its own null handling
            // for whatever it reads from the page.
            this.header.setPage(Summary);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, summaryRow5Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, summaryRow1Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, summaryRow3Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.referenceText, summaryRow4Text);
        }
        // This runs after setPage, so the page just given to the header is bound in this same
        // pass.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): summary
    flag mapping end*/
}
