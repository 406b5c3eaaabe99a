/*
 * Binds the transaction history screen. The constructor maps 23 view slots, hands twenty typed
 * views to the base class, and keeps the root, the transaction container and a title text view.
 * executeBindings reads the page model held in the base's mtransactionPage field and walks two
 * getter chains. It writes the points-expiry label into textTitle and the transactions label into
 * titleView. invalidateAll and the binding pass share the dirty-flag word under the object's lock.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fashalot.R;

public class TransactionHistoryBinding2 extends TransactionHistoryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 22 are found by view id; slots 0 to 3 have no id entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.empty_layout, 4);
        sViewsWithIds.put(R.id.shimmer_view_container, 5);
        sViewsWithIds.put(R.id.trans_full, 6);
        sViewsWithIds.put(R.id.layout_top, 7);
        sViewsWithIds.put(R.id.image_logo, 8);
        sViewsWithIds.put(R.id.text_earned_amount, 9);
        sViewsWithIds.put(R.id.text_earned_point, 10);
        sViewsWithIds.put(R.id.image_logo2, 11);
        sViewsWithIds.put(R.id.text_spend_amount, 12);
        sViewsWithIds.put(R.id.text_spend_point, 13);
        sViewsWithIds.put(R.id.card_layout, 14);
        sViewsWithIds.put(R.id.expiring_layout, 15);
        sViewsWithIds.put(R.id.expire_rupee, 16);
        sViewsWithIds.put(R.id.expire_point, 17);
        sViewsWithIds.put(R.id.pager, 18);
        sViewsWithIds.put(R.id.dots_indicator, 19);
        sViewsWithIds.put(R.id.trans_layout, 20);
        sViewsWithIds.put(R.id.transaction_list, 21);
        sViewsWithIds.put(R.id.loadMore, 22);
    }

    // views
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.LinearLayout transLayout;
    private final android.widget.TextView textTitle;

    public TransactionHistoryBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 23 is the array length, one past the highest slot, 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private TransactionHistoryBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[14]
                , (com.tbuonomo.viewpagerdotsindicator.DotsIndicator) bindings[19]
                , (android.view.View) bindings[4]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[16]
                , (android.widget.RelativeLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.ProgressBar) bindings[22]
                , (androidx.viewpager.widget.ViewPager) bindings[18]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[5]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[3]
                , (androidx.core.widget.NestedScrollView) bindings[6]
                , (android.widget.LinearLayout) bindings[20]
                , (com.galretix.beta.utils.NonScrollListView) bindings[21]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.transLayout = (android.widget.LinearLayout) bindings[1];
        this.transLayout.setTag(null);
        // Slot 2 is kept here as textTitle, and it later receives the points-expiry label.
        this.textTitle = (android.widget.TextView) bindings[2];
        this.textTitle.setTag(null);
        // titleView is a base-class view that is bound below, so its mapping tag is cleared as
        // well.
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the 0x2 bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }



    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared in one locked step, so a bit set during the pass is
            // kept for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String transactionsRow2LeftText = null;
        com.galretix.beta.model.autoGeneratePojo.AllTransactionHistoryPage transactionPage = this.mtransactionPage;
        java.lang.String pointsExpireRow1LeftText = null;
        com.galretix.beta.model.autoGeneratePojo.Row2Left row2Left = null;
        com.galretix.beta.model.autoGeneratePojo.Transactions transactions = null;
        com.galretix.beta.model.autoGeneratePojo.PointsExpire pointsExpire = null;
        com.galretix.beta.model.autoGeneratePojo.Row1Left row1Left = null;

        // After construction the flags are 0x2, so 0x2 & 0x3 is non-zero and both labels are
        // written on the first pass.
        if ((dirtyFlags & 0x3L) != 0) {



                // Each getter is called only on a non-null parent. A null page leaves transactions
                // and pointsExpire null, and so both texts stay null.
                if (transactionPage != null) {
                    // read transactionPage.transactions
                    transactions = transactionPage.getTransactions();
                    // read transactionPage.pointsExpire
                    pointsExpire = transactionPage.getPointsExpire();
                }


                if (transactions != null) {
                    // read transactionPage.transactions.row2Left
                    row2Left = transactions.getRow2Left();
                }
                if (pointsExpire != null) {
                    // read transactionPage.pointsExpire.row1Left
                    row1Left = pointsExpire.getRow1Left();
                }


                // Example: a page whose pointsExpire is null but whose transactions.row2Left has
                // text gives a null textTitle and gives titleView that text.
                if (row2Left != null) {
                    // read transactionPage.transactions.row2Left.text
                    transactionsRow2LeftText = row2Left.getText();
                }
                if (row1Left != null) {
                    // read transactionPage.pointsExpire.row1Left.text
                    pointsExpireRow1LeftText = row1Left.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both setText calls run even when their value is null, so a missing link in either
            // chain clears that view's text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, pointsExpireRow1LeftText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, transactionsRow2LeftText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
