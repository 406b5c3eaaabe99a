/*
 * Binds a PayOfflinePage and a status string onto a split-payment layout with an included toolbar.
 * Each variable has its own dirty bit: page is 0x2 (id 31) and status is 0x4 (id 35), while
 * invalidateAll sets 0x8. executeBindings clears the bits under the lock and tests two masks. 0xa
 * covers page or invalidate and drives nine text views from the page's rows. 0xc covers status or
 * invalidate and sets the toolbar title. The toolbar's own bindings run at the end of every pass,
 * and invalidateAll and hasPendingBindings forward to it.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fashalot.R;
import com.galretix.beta.model.autoGeneratePojo.PayOfflinePage;

public class PayOfflineBinding2 extends FragmentSplitPayBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 55 binding slots. The toolbar layout is included inside the view in slot 0,
        // and its binding is stored in slot 11.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(55);
        sIncludes.setIncludes(
            0,
            new String[] {"toolbar"},
            new int[] {11},
            new int[] {R.layout.toolbar});
        // Id lookups cover slots 12 to 54. Slots 0 to 10 have no id entry here, and those are the
        // views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll, 12);
        sViewsWithIds.put(R.id.split_tool_layout, 13);
        sViewsWithIds.put(R.id.split_logo_name_image, 14);
        sViewsWithIds.put(R.id.split_logo, 15);
        sViewsWithIds.put(R.id.split_amount, 16);
        sViewsWithIds.put(R.id.edit, 17);
        sViewsWithIds.put(R.id.shimemr_split, 18);
        sViewsWithIds.put(R.id.voucherLayout, 19);
        sViewsWithIds.put(R.id.voucher_tooltip, 20);
        sViewsWithIds.put(R.id.voucher_list, 21);
        sViewsWithIds.put(R.id.point_layout, 22);
        sViewsWithIds.put(R.id.brand_tooltip, 23);
        sViewsWithIds.put(R.id.brand_layout, 24);
        sViewsWithIds.put(R.id.brand_checkbox, 25);
        sViewsWithIds.put(R.id.point_brand_layout, 26);
        sViewsWithIds.put(R.id.brand_rupee, 27);
        sViewsWithIds.put(R.id.brand_point, 28);
        sViewsWithIds.put(R.id.twid_layout, 29);
        sViewsWithIds.put(R.id.twid_point_check, 30);
        sViewsWithIds.put(R.id.twid_rupee, 31);
        sViewsWithIds.put(R.id.twid_points, 32);
        sViewsWithIds.put(R.id.twidcash_layout, 33);
        sViewsWithIds.put(R.id.twid_cash_check, 34);
        sViewsWithIds.put(R.id.twidcashclick, 35);
        sViewsWithIds.put(R.id.twidcash_rupee, 36);
        sViewsWithIds.put(R.id.twidcash_points, 37);
        sViewsWithIds.put(R.id.bank_point_layout, 38);
        sViewsWithIds.put(R.id.bank_tooltip, 39);
        sViewsWithIds.put(R.id.bank_list_data, 40);
        sViewsWithIds.put(R.id.remaining_pay_layout, 41);
        sViewsWithIds.put(R.id.layout_summary, 42);
        sViewsWithIds.put(R.id.total_amount_pay_text, 43);
        sViewsWithIds.put(R.id.total_amount_pay, 44);
        sViewsWithIds.put(R.id.voucher_applied_text, 45);
        sViewsWithIds.put(R.id.voucher_applied_pay, 46);
        sViewsWithIds.put(R.id.brand_text, 47);
        sViewsWithIds.put(R.id.brand_text_pay, 48);
        sViewsWithIds.put(R.id.twid_pay_text, 49);
        sViewsWithIds.put(R.id.twid_pay, 50);
        sViewsWithIds.put(R.id.bank_pay_text, 51);
        sViewsWithIds.put(R.id.bank_pay, 52);
        sViewsWithIds.put(R.id.twid_plus_pay_text, 53);
        sViewsWithIds.put(R.id.twid_plus_pay, 54);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    /**
     * pointLayout, titleText2, subtitleText2 and amountText2 are held here because the base
     * constructor has no parameters for their slots. The last three receive page texts in
     * executeBindings.
     */
    private final android.widget.LinearLayout pointLayout;
    private final android.widget.TextView titleText2;
    private final android.widget.TextView subtitleText2;
    private final android.widget.TextView amountText2;

    public PayOfflineBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    private PayOfflineBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match FragmentSplitPayBinding's constructor parameter by parameter. Slots
        // 0, 4, 5, 6 and 9 are not passed and are kept as private fields below.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[40]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[51]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.CheckBox) bindings[25]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[17]
            , (com.galretix.beta.databinding.ToolbarBinding) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (android.widget.ScrollView) bindings[12]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[18]
            , (android.widget.EditText) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[43]
            , (android.widget.CheckBox) bindings[34]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[53]
            , (android.widget.CheckBox) bindings[30]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[45]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.ImageView) bindings[20]
            );
        // These calls clear the tags of the inherited views that executeBindings writes to. They
        // are made before invalidateAll schedules the first bind.
        this.headerText.setTag(null);
        this.payButton.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pointLayout = (android.widget.LinearLayout) bindings[4];
        this.pointLayout.setTag(null);
        this.titleText2 = (android.widget.TextView) bindings[5];
        this.titleText2.setTag(null);
        this.subtitleText2 = (android.widget.TextView) bindings[6];
        this.subtitleText2.setTag(null);
        this.amountText2 = (android.widget.TextView) bindings[9];
        this.amountText2.setTag(null);
        this.subtitleText.setTag(null);
        this.amountText.setTag(null);
        this.totalText.setTag(null);
        setRootTag(root);
        // This comes after every field is set, because the pass it schedules writes to the private
        // fields assigned just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the invalidate-all bit. It satisfies both masks, 0xa and 0xc, so the next
            // pass sets the page texts and the toolbar title together.
            mDirtyFlags = 0x8L;
        }
        // Invalidating the toolbar as well makes its views rebind in the same pass, even if the
        // status string is unchanged.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A queued toolbar bind also counts as pending, so this stays true until both this binding
        // and the toolbar are settled.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setPage(PayOfflinePage Page) {
        // The bit below only selects the page texts. The toolbar title is left alone unless status
        // is also dirty.
        this.page = Page;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 31 is the variable id that setVariable routes to setPage.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setStatus(String status) {
        // The value is stored in statusMessage and later becomes the toolbar title.
        this.statusMessage = status;
        synchronized(this) {
            // 0x4 lies only in the 0xc mask, so a status change alone skips all the page reads in
            // executeBindings.
            mDirtyFlags |= 0x4L;
        }
        // 35 is the variable id that setVariable routes to setStatus.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 31 and 35 are accepted. Any other id returns false and sets nothing, and a value of
        // the wrong type fails in the cast.
        if (31 == variableId) {
            setPage((PayOfflinePage) variable);
        } else if (35 == variableId) {
            setStatus((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field change ever requests a rebind here. Only the two setters and invalidateAll mark
        // this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside the lock, so a setter that runs during this
            // pass keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // page
        PayOfflinePage Page = page;
        // status
        String status = statusMessage;


        java.lang.String pageButtonText = null;
        java.lang.String pageRowText = null;
        com.galretix.beta.model.autoGeneratePojo.Row pageSummary_amountLabel = null;
        java.lang.String pageSummary_amountText = null;
        com.galretix.beta.model.autoGeneratePojo.Row pageApply_pointsLabel = null;
        java.lang.String pageApply_pointsText = null;
        java.lang.String pageTwid_points_textText = null;
        java.lang.String pageRow2Text = null;
        java.lang.String pageApplyBankPointsText = null;
        com.galretix.beta.model.autoGeneratePojo.SummaryAmount pageSummary_amount = null;
        com.galretix.beta.model.autoGeneratePojo.Row pageRow2 = null;
        com.galretix.beta.model.autoGeneratePojo.Row pageRow = null;
        java.lang.String pageSymbolText = null;
        com.galretix.beta.model.autoGeneratePojo.Row pageApplyBankPoints = null;
        com.galretix.beta.model.staticData.StaticTextData pageSymbol = null;
        com.galretix.beta.model.autoGeneratePojo.Row pageTwid_points_textRow = null;
        com.galretix.beta.model.autoGeneratePojo.BrandPoint pageBrandPoint = null;
        java.lang.String pageRowTextString = null;
        com.galretix.beta.model.autoGeneratePojo.Row pageBrandPointRow = null;
        com.galretix.beta.model.autoGeneratePojo.Row pageButton = null;
        com.galretix.beta.model.autoGeneratePojo.SummaryAmount pageApply_points = null;

        // Example: setStatus alone gives flags 0x4. Then 0x4 & 0xa = 0, so this block and the page
        // texts are skipped, while 0x4 & 0xc = 0x4 updates the title. setPage alone gives 0x2,
        // which passes 0xa and fails 0xc.
        if ((dirtyFlags & 0xaL) != 0) {



                // With a null page every intermediate stays null, so all nine page texts are
                // written as null while the mask still passes.
                if (Page != null) {
                    // read page.button
                    pageButton = Page.getButton();
                    // read page.row
                    pageRow = Page.getRow();
                    // read page.summary_amount
                    pageSummary_amount = Page.getSummary_amount();
                    // read page.apply_points
                    pageApply_points = Page.getApply_points();
                    // read page.twid_points_text
                    pageTwid_points_textRow = Page.getTwid_points_text();
                    // read page.brandPoint
                    pageBrandPoint = Page.getBrandPoint();
                    // read page.row2
                    pageRow2 = Page.getRow2();
                    // read page.applyBankPoints
                    pageApplyBankPoints = Page.getApplyBankPoints();
                    // read page.symbol
                    pageSymbol = Page.getSymbol();
                }


                if (pageButton != null) {
                    // read page.button.text
                    pageButtonText = pageButton.getText();
                }

                if (pageRow != null) {
                    // read page.row.text
                    pageRowText = pageRow.getText();
                }

                if (pageSummary_amount != null) {
                    // read page.summary_amount.label
                    pageSummary_amountLabel = pageSummary_amount.getLabel();
                }

                if (pageApply_points != null) {
                    // read page.apply_points.label
                    pageApply_pointsLabel = pageApply_points.getLabel();
                }

                if (pageTwid_points_textRow != null) {
                    // read page.twid_points_text.text
                    pageTwid_points_textText = pageTwid_points_textRow.getText();
                }

                if (pageBrandPoint != null) {
                    // read page.brandPoint.row
                    pageBrandPointRow = pageBrandPoint.getRow();
                }

                if (pageRow2 != null) {
                    // read page.row2.text
                    pageRow2Text = pageRow2.getText();
                }

                if (pageApplyBankPoints != null) {
                    // read page.applyBankPoints.text
                    pageApplyBankPointsText = pageApplyBankPoints.getText();
                }

                if (pageSymbol != null) {
                    // read page.symbol.text
                    pageSymbolText = pageSymbol.getText();
                }



                // This is the second level of the summary_amount and apply_points chains. A null
                // label leaves its text null even when the parent object exists.
                if (pageSummary_amountLabel != null) {
                    // read page.summary_amount.label.text
                    pageSummary_amountText = pageSummary_amountLabel.getText();
                }

                if (pageApply_pointsLabel != null) {
                    // read page.apply_points.label.text
                    pageApply_pointsText = pageApply_pointsLabel.getText();
                }

            // This is the second level of the brandPoint chain. Its text goes to headerText, and a
            // null brandPoint or a null row leaves headerText's text null.
            if (pageBrandPointRow != null) {
                // read page.brandPoint.row.text
                pageRowTextString = pageBrandPointRow.getText();
            }
        }

        if ((dirtyFlags & 0xaL) != 0) {

            // Each view takes the text from one path on the page: headerText from brandPoint.row,
            // payButton from button, titleText from symbol, titleText2 from row2, subtitleText2
            // from apply_points.label, amountText2 from applyBankPoints, subtitleText from row,
            // amountText from summary_amount.label and totalText from twid_points_text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, pageRowTextString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.payButton, pageButtonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, pageSymbolText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText2, pageRow2Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText2, pageApply_pointsText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText2, pageApplyBankPointsText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, pageRowText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, pageSummary_amountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, pageTwid_points_textText);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The title comes only from status. The page variable never touches the toolbar.
            this.toolbar.setTitle(status);
        }
        // This runs unconditionally, so any toolbar bindings queued on their own are also flushed
        // in every pass of this binding.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): page
        flag 2 (0x4L): status
    flag mapping end*/
}
