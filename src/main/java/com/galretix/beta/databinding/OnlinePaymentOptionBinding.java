/*
 * Binds the online payment option layout to an OnlinePaymentOptionPage. The constructor maps the
 * view tree into a 43-slot array, passes the views to OnlinePaymentFragmentBinding, clears the
 * tags on the bound views and marks all bindings dirty. setPage, or setVariable with id 29, stores
 * the page, sets bit 0x1 and requests a rebind. executeBindings then takes and clears the flags,
 * reads each Row or IssuedBy from the page with null checks, and writes the ten resulting strings
 * into their text views. A null page or a null row passes null to the matching view.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fashalot.R;
import com.google.android.material.tabs.TabLayout;
import com.galretix.beta.model.IssuedBy;
import com.galretix.beta.model.autoGeneratePojo.OnlinePaymentOptionPage;
import com.galretix.beta.model.autoGeneratePojo.Row;
import com.galretix.beta.utils.SwipeButton;

import me.grantland.widget.AutofitTextView;

public class OnlinePaymentOptionBinding extends OnlinePaymentFragmentBinding {

    /**
     * This layout has no includes, so mapBindings receives null for them.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 12 to 42 are found by view id. Slots 0 to 11 are absent from this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_layout, 12);
        sViewsWithIds.put(R.id.shimmer_view_container, 13);
        sViewsWithIds.put(R.id.scrollView, 14);
        sViewsWithIds.put(R.id.toolbar, 15);
        sViewsWithIds.put(R.id.back, 16);
        sViewsWithIds.put(R.id.payment_layout, 17);
        sViewsWithIds.put(R.id.total_amount_pay, 18);
        sViewsWithIds.put(R.id.total_twid_pay, 19);
        sViewsWithIds.put(R.id.coupon_discount_pay, 20);
        sViewsWithIds.put(R.id.remaining_layout, 21);
        sViewsWithIds.put(R.id.remaining_pay, 22);
        sViewsWithIds.put(R.id.promo_layout, 23);
        sViewsWithIds.put(R.id.offer, 24);
        sViewsWithIds.put(R.id.offer_text, 25);
        sViewsWithIds.put(R.id.close_icon, 26);
        sViewsWithIds.put(R.id.online, 27);
        sViewsWithIds.put(R.id.online_img, 28);
        sViewsWithIds.put(R.id.enc_img, 29);
        sViewsWithIds.put(R.id.tab, 30);
        sViewsWithIds.put(R.id.frame_layout, 31);
        sViewsWithIds.put(R.id.cash, 32);
        sViewsWithIds.put(R.id.cash_img, 33);
        sViewsWithIds.put(R.id.cards_row, 34);
        sViewsWithIds.put(R.id.image_row1, 35);
        sViewsWithIds.put(R.id.image_row2, 36);
        sViewsWithIds.put(R.id.image_row3, 37);
        sViewsWithIds.put(R.id.image_row4, 38);
        sViewsWithIds.put(R.id.image_row5, 39);
        sViewsWithIds.put(R.id.button_buttom, 40);
        sViewsWithIds.put(R.id.button_save, 41);
        sViewsWithIds.put(R.id.web_view, 42);
    }
    // views
    private final LinearLayout containerLayout;
    private final TextView footerText;

    public OnlinePaymentOptionBinding(DataBindingComponent bindingComponent, View root) {
        // The count 43 is one more than the highest slot, 42, which holds web_view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private OnlinePaymentOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable object is watched, which fits onFieldChange
        // returning false. The arguments must follow the base constructor's order.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (ImageView) bindings[16]
            , (ConstraintLayout) bindings[40]
            , (SwipeButton) bindings[41]
            , (LinearLayout) bindings[34]
            , (ConstraintLayout) bindings[32]
            , (ImageView) bindings[33]
            , (TextView) bindings[11]
            , (ImageView) bindings[26]
            , (TextView) bindings[20]
            , (TextView) bindings[5]
            , (View) bindings[12]
            , (ImageView) bindings[29]
            , (FrameLayout) bindings[31]
            , (ImageView) bindings[35]
            , (ImageView) bindings[36]
            , (ImageView) bindings[37]
            , (ImageView) bindings[38]
            , (ImageView) bindings[39]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[24]
            , (TextView) bindings[25]
            , (ConstraintLayout) bindings[27]
            , (ImageView) bindings[28]
            , (TextView) bindings[8]
            , (ConstraintLayout) bindings[17]
            , (ConstraintLayout) bindings[23]
            , (ConstraintLayout) bindings[21]
            , (AutofitTextView) bindings[22]
            , (AutofitTextView) bindings[6]
            , (ScrollView) bindings[14]
            , (ShimmerFrameLayout) bindings[13]
            , (TabLayout) bindings[30]
            , (TextView) bindings[10]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[15]
            , (TextView) bindings[18]
            , (TextView) bindings[3]
            , (TextView) bindings[19]
            , (TextView) bindings[4]
            , (WebView) bindings[42]
            );
        // Clears the mapping tags on the views that receive text in executeBindings and on the two
        // layouts held directly.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.descriptionText.setTag(null);
        this.contentLayout.setTag(null);
        // Slots 1 and 9 are not passed to the base class, so this class keeps its own references
        // to them.
        this.containerLayout = (LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.footerText = (TextView) bindings[9];
        this.footerText.setTag(null);
        this.amountText.setTag(null);
        this.autofitTitle.setTag(null);
        this.feeText.setTag(null);
        this.buttonText.setTag(null);
        this.noteText.setTag(null);
        this.infoText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts with all bits set until invalidateAll narrows it to 0x2 at the end of construction.
     */
    private long dirtyFlags = -1L;
    //=========================================
    // Binding Methods
    //=========================================
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. The 0x3 mask in executeBindings accepts it as well
                // as the page bit 0x1.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 29 is the variable id for the page. Any other id returns false, telling the caller that
        // this binding does not use it.
        if (29 == variableId) {
            setPage((OnlinePaymentOptionPage) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock, so a setPage call during the
            // pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String titleTextPageGetTitleGetText = null;
        String contentLayoutPageGetRow5_leftGetText = null;
        // The page is read once into a local, so every read in this pass comes from the same page
        // even if setPage runs meanwhile.
        OnlinePaymentOptionPage page = this.page;
        String contentLayoutPageGetRow5GetText = null;
        String pageCouponDiscountTextGetText = null;
        String contentLayoutPageGetRow3_leftGetText = null;
        String pageApplyPromocodeLinkGetText = null;
        String contentLayoutPageGetRow1_leftGetText = null;
        String contentLayoutPageGetRow2_leftGetText = null;
        String footerTextPageGetRow4GetText = null;
        Row contentLayoutPageGetRow5_left = null;
        String amountTextPageGetRow4_leftGetText = null;
        IssuedBy contentLayoutPageGetRow5 = null;
        Row contentLayoutPageGetRow3_left = null;
        Row titleTextPageGetTitle = null;
        Row pageApplyPromocodeLink = null;
        Row contentLayoutPageGetRow1_left = null;
        Row contentLayoutPageGetRow2_left = null;
        Row pageCouponDiscountText = null;
        Row footerTextPageGetRow4 = null;
        Row amountTextPageGetRow4_left = null;


        // Either the page bit or the full-rebind bit triggers the reads. For example, setPage
        // alone leaves the flags at 0x1, and 0x1 & 0x3 = 0x1.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null page every Row stays null, so every string below also stays null.
                if (page != null) {
                    // read page.title
                    titleTextPageGetTitle = page.getTitle();
                    // read page.row5_left
                    contentLayoutPageGetRow5_left = page.getRow5_left();
                    // read page.row5
                    contentLayoutPageGetRow5 = page.getRow5();
                    // read page.row3_left
                    contentLayoutPageGetRow3_left = page.getRow3_left();
                    // read page.apply_promocode_link
                    pageApplyPromocodeLink = page.getApply_promocode_link();
                    // read page.row1_left
                    contentLayoutPageGetRow1_left = page.getRow1_left();
                    // read page.row2_left
                    contentLayoutPageGetRow2_left = page.getRow2_left();
                    // read page.coupon_discount_text
                    pageCouponDiscountText = page.getCoupon_discount_text();
                    // read page.row4
                    footerTextPageGetRow4 = page.getRow4();
                    // read page.row4_left
                    amountTextPageGetRow4_left = page.getRow4_left();
                }


                // Each row is checked on its own, so a missing row leaves only its own string
                // null.
                if (titleTextPageGetTitle != null) {
                    // read page.title.getText()
                    titleTextPageGetTitleGetText = titleTextPageGetTitle.getText();
                }
                if (contentLayoutPageGetRow5_left != null) {
                    // read page.row5_left.getText()
                    contentLayoutPageGetRow5_leftGetText = contentLayoutPageGetRow5_left.getText();
                }
                if (contentLayoutPageGetRow5 != null) {
                    // read page.row5.getText()
                    contentLayoutPageGetRow5GetText = contentLayoutPageGetRow5.getText();
                }
                if (contentLayoutPageGetRow3_left != null) {
                    // read page.row3_left.getText()
                    contentLayoutPageGetRow3_leftGetText = contentLayoutPageGetRow3_left.getText();
                }
                if (pageApplyPromocodeLink != null) {
                    // read page.apply_promocode_link.getText()
                    pageApplyPromocodeLinkGetText = pageApplyPromocodeLink.getText();
                }
                if (contentLayoutPageGetRow1_left != null) {
                    // read page.row1_left.getText()
                    contentLayoutPageGetRow1_leftGetText = contentLayoutPageGetRow1_left.getText();
                }
                if (contentLayoutPageGetRow2_left != null) {
                    // read page.row2_left.getText()
                    contentLayoutPageGetRow2_leftGetText = contentLayoutPageGetRow2_left.getText();
                }
                if (pageCouponDiscountText != null) {
                    // read page.coupon_discount_text.getText()
                    pageCouponDiscountTextGetText = pageCouponDiscountText.getText();
                }
                if (footerTextPageGetRow4 != null) {
                    // read page.row4.getText()
                    footerTextPageGetRow4GetText = footerTextPageGetRow4.getText();
                }
                if (amountTextPageGetRow4_left != null) {
                    // read page.row4_left.getText()
                    amountTextPageGetRow4_leftGetText = amountTextPageGetRow4_left.getText();
                }
        }
        // Uses the same mask as the read step, so views are written only in a pass where the
        // strings were computed; otherwise they would receive the null defaults.
        if ((dirtyFlags & 0x3L) != 0) {
            // The views receive their text as follows: titleText gets apply_promocode_link,
            // buttonText gets title, subtitleText gets row5_left, feeText gets row5,
            // descriptionText gets coupon_discount_text, footerText gets row4, amountText gets
            // row4_left, autofitTitle gets row3_left, noteText gets row1_left and infoText gets
            // row2_left.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, pageApplyPromocodeLinkGetText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleText, contentLayoutPageGetRow5_leftGetText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(descriptionText, pageCouponDiscountTextGetText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(footerText, footerTextPageGetRow4GetText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(amountText, amountTextPageGetRow4_leftGetText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(autofitTitle, contentLayoutPageGetRow3_leftGetText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(feeText, contentLayoutPageGetRow5GetText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(buttonText, titleTextPageGetTitleGetText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(noteText, contentLayoutPageGetRow1_leftGetText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(infoText, contentLayoutPageGetRow2_leftGetText);
        }
    }

    @Override
    public void setPage(OnlinePaymentOptionPage Page) {
        // The field is written before the flag is set, so any pass triggered by the flag sees the
        // new page.
        this.page = Page;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners registered for property 29, the same id that setVariable routes here,
        // and then schedules executeBindings.
        notifyPropertyChanged(29);
        super.requestRebind();
    }
}
