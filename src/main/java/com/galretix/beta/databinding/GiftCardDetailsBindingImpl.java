/*
 * Binds a GiftCardDetailsPage value onto the gift card screen, which embeds two child bindings: a
 * blue toolbar and the gift card layout. On each rebind the page title text goes to the toolbar
 * and the whole page goes to the gift card child. The galreTix, lowBalance, howToRedeem and
 * termsCondition texts go to this screen's own text views. Invalidation and pending checks are
 * passed on to both children. executeBindings flushes the children right after handing them new
 * values, so the whole screen updates in one pass.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fashalot.R;
import com.galretix.beta.model.autoGeneratePojo.GiftCardDetailsPage;

public class GiftCardDetailsBindingImpl extends com.galretix.beta.databinding.FragmentGiftCardBinding {


    /**
     * Records which included layouts sit inside which views and which binding slots those layouts
     * take.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewIds;

    static {
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(25);
        // The toolbar layout sits inside the view at slot 1, and its binding lands in slot 9; the
        // gift card layout sits inside slot 3 and lands in slot 10.
        includes.setIncludes(
                1
                , new String[]{"toolbar_blue_bg"}
                , new int[]{9}
                , new int[]{R.layout.toolbar_blue_bg});
        includes.setIncludes(
                3
                , new String[]{"giftcard_layout"}
                , new int[]{10}
                , new int[]{R.layout.giftcard_layout});
        // Untagged views found by id take slots 8 and 11 to 24; together with the tagged views and
        // the included bindings, the array needs 25 slots.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.empty_layout, 8);
        viewIds.put(R.id.shimmer_view_container, 11);
        viewIds.put(R.id.galretix, 12);
        viewIds.put(R.id.twidImageClick, 13);
        viewIds.put(R.id.twidprice, 14);
        viewIds.put(R.id.twidbal, 15);
        viewIds.put(R.id.imageTooltip, 16);
        viewIds.put(R.id.howtoredemLayout, 17);
        viewIds.put(R.id.howtoredem, 18);
        viewIds.put(R.id.redeem_text, 19);
        viewIds.put(R.id.termandconLayout, 20);
        viewIds.put(R.id.termandcon, 21);
        viewIds.put(R.id.view_id, 22);
        viewIds.put(R.id.tc_text, 23);
        viewIds.put(R.id.checkout, 24);
    }

    /**
     * Views held only here; howToRedeemText and termsConditionText receive page texts on each
     * rebind.
     */
    private final RelativeLayout rootLayout;
    private final LinearLayout termsLayout;
    private final TextView howToRedeemText;
    private final TextView termsConditionText;

    /**
     * Bit 0x4 marks a new page and bit 0x8 a full invalidation; the constructor replaces the
     * initial value with 0x8.
     */
    private long dirtyFlags = -1L;

    public GiftCardDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, includes, viewIds));
    }

    private GiftCardDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes two as the count of observable local fields and hands the views and both child
        // bindings to the base class.
        super(bindingComponent, root, 2
                , (Button) bindings[24]
                , (View) bindings[8]
                , (ImageView) bindings[18]
                , (LinearLayout) bindings[17]
                , (ImageView) bindings[16]
                , (GiftCardDetailsBaseBinding) bindings[10]
                , (ToolbarBaseBinding) bindings[9]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[19]
                , (ShimmerFrameLayout) bindings[11]
                , (TextView) bindings[23]
                , (ImageView) bindings[21]
                , (LinearLayout) bindings[20]
                , (TextView) bindings[4]
                , (ImageView) bindings[13]
                , (TextView) bindings[15]
                , (LinearLayout) bindings[12]
                , (TextView) bindings[14]
                , (View) bindings[22]
        );
        // The tagged views lose their binding tags once they are stored, so from here on only the
        // fields reference them.
        this.priceLayout.setTag(null);
        this.lowBalanceText.setTag(null);
        this.termsContainer.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.termsLayout = (LinearLayout) bindings[2];
        this.termsLayout.setTag(null);
        this.howToRedeemText = (TextView) bindings[6];
        this.howToRedeemText.setTag(null);
        this.termsConditionText = (TextView) bindings[7];
        this.termsConditionText.setTag(null);
        this.galreTixText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        // Children are invalidated too, so a full refresh also redraws the toolbar and the gift
        // card content even if their own inputs did not change.
        toolbarBlueBg.invalidateAll();
        giftCardLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work in either child counts as pending for this screen, because this screen's
     * executeBindings is what flushes the children.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBlueBg.hasPendingBindings()) {
            return true;
        }
        if (giftCardLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 15; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (15 == variableId) {
            setGiftCardDetailsPage((GiftCardDetailsPage) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGiftCardDetailsPage(GiftCardDetailsPage GiftCardDetailsPage) {
        this.mGiftCardDetailsPage = GiftCardDetailsPage;
        // Set under the lock so that a concurrent executeBindings clearing the flags cannot lose
        // this change.
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // 15 is the binding variable id of giftCardDetailsPage
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Nothing is observed field by field, so field changes never trigger a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen together under the lock; setters running during the
        // pass mark the next pass dirty.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String androidTextGalreTixTextText = null;
        java.lang.String androidTextPageTitleText = null;
        com.galretix.beta.model.autoGeneratePojo.Row termsConditionPojo = null;
        java.lang.String androidTextHowToRedeemTextText = null;
        java.lang.String androidTextLowBalanceTextText = null;
        java.lang.String androidTextTermsConditionTextText = null;
        com.galretix.beta.model.autoGeneratePojo.Row lowBalancePojo = null;
        GiftCardDetailsPage giftCardDetailsPage = this.mGiftCardDetailsPage;
        com.galretix.beta.model.autoGeneratePojo.Row galreTixPojo = null;
        com.galretix.beta.model.autoGeneratePojo.Row pageTitlePojo = null;
        com.galretix.beta.model.autoGeneratePojo.Row howToRedeemPojo = null;

        // Mask 0xc admits the page bit 0x4 and the invalidation bit 0x8; with flags 0x4, 0x4 & 0xc
        // = 0x4, so all five rows are read.
        if ((dirtyFlags & 0xcL) != 0) {



                // With a null page every text stays null, and the gift card child also receives
                // null.
                if (giftCardDetailsPage != null) {
                    // read giftCardDetailsPage.galreTix
                    galreTixPojo = giftCardDetailsPage.getGalreTix();
                    // read giftCardDetailsPage.pageTitle
                    pageTitlePojo = giftCardDetailsPage.getPageTitle();
                    // read giftCardDetailsPage.termsCondition
                    termsConditionPojo = giftCardDetailsPage.getTermsCondition();
                    // read giftCardDetailsPage.lowBalance
                    lowBalancePojo = giftCardDetailsPage.getLowBalance();
                    // read giftCardDetailsPage.howToRedeem
                    howToRedeemPojo = giftCardDetailsPage.getHowToRedeem();
                }


                if (galreTixPojo != null) {
                    // read giftCardDetailsPage.galreTix.text
                    androidTextGalreTixTextText = galreTixPojo.getText();
                }
                if (pageTitlePojo != null) {
                    // read giftCardDetailsPage.pageTitle.text
                    androidTextPageTitleText = pageTitlePojo.getText();
                }
                if (termsConditionPojo != null) {
                    // read giftCardDetailsPage.termsCondition.text
                    androidTextTermsConditionTextText = termsConditionPojo.getText();
                }
                if (lowBalancePojo != null) {
                    // read giftCardDetailsPage.lowBalance.text
                    androidTextLowBalanceTextText = lowBalancePojo.getText();
                }
                if (howToRedeemPojo != null) {
                    // read giftCardDetailsPage.howToRedeem.text
                    androidTextHowToRedeemTextText = howToRedeemPojo.getText();
                }
        }
        // Values go to the children before the children are flushed below, so the toolbar title
        // and the gift card content reflect this page in the same pass.
        if ((dirtyFlags & 0xcL) != 0) {

            this.giftCardLayout.setGiftCardDetailsPage(giftCardDetailsPage);
            this.toolbarBlueBg.setTitle(androidTextPageTitleText);
            TextViewBindingAdapter.setText(this.lowBalanceText, androidTextLowBalanceTextText);
            TextViewBindingAdapter.setText(this.howToRedeemText, androidTextHowToRedeemTextText);
            TextViewBindingAdapter.setText(this.termsConditionText, androidTextTermsConditionTextText);
            TextViewBindingAdapter.setText(this.galreTixText, androidTextGalreTixTextText);
        }
        // Runs the children's pending bindings now, whether or not this screen had dirty bits, so
        // work queued in a child is not left waiting.
        executeBindingsOn(toolbarBlueBg);
        executeBindingsOn(giftCardLayout);
    }
}
