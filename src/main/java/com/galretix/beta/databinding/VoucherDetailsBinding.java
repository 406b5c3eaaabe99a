/*
 * Binds the voucher details screen, whose only bound value is a voucher code shown as the toolbar
 * title. The constructor maps 37 slots, passes the views and the ToolbarBinding from slot 4 to
 * FragmentMyGiftCardsListBinding, keeps the three outer layouts itself, clears their tags and
 * invalidates everything, including the toolbar. setVoucherCode, or setVariable with id 35, stores
 * the code, sets bit 0x2 and requests a rebind. executeBindings takes and clears the flags, copies
 * the code into the toolbar title when bit 0x2 or 0x4 is set, and then flushes the toolbar.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fashalot.R;

public class VoucherDetailsBinding extends FragmentMyGiftCardsListBinding {
    /**
     * The toolbar include sits under slot 1, the inner RelativeLayout, rather than under the root,
     * and mapBindings places its binding in slot 4.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(37);
            sIncludes.setIncludes(
            1,
            new String[] {"toolbar"},
            new int[] {4},
            new int[] { R.layout.toolbar});
        // Slot 3 and slots 5 to 36 are found by view id. Slots 0 to 2 are the outer layouts held
        // by this class, and slot 4 is the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_layout, 3);
        sViewsWithIds.put(R.id.nested_scroll, 5);
        sViewsWithIds.put(R.id.gift_list, 6);
        sViewsWithIds.put(R.id.shimmer_view_loadMore, 7);
        sViewsWithIds.put(R.id.add_gift, 8);
        sViewsWithIds.put(R.id.shimmer_view_container, 9);
        sViewsWithIds.put(R.id.bottom_sheet, 10);
        sViewsWithIds.put(R.id.voucher_details, 11);
        sViewsWithIds.put(R.id.top_layout, 12);
        sViewsWithIds.put(R.id.claim_layout, 13);
        sViewsWithIds.put(R.id.Expires, 14);
        sViewsWithIds.put(R.id.Expirey_date, 15);
        sViewsWithIds.put(R.id.Claims, 16);
        sViewsWithIds.put(R.id.number_claims, 17);
        sViewsWithIds.put(R.id.voucher_layout, 18);
        sViewsWithIds.put(R.id.main_layout, 19);
        sViewsWithIds.put(R.id.image_left, 20);
        sViewsWithIds.put(R.id.text_voucher, 21);
        sViewsWithIds.put(R.id.image_right3, 22);
        sViewsWithIds.put(R.id.details_content, 23);
        sViewsWithIds.put(R.id.relativeLayout3, 24);
        sViewsWithIds.put(R.id.main_layout1, 25);
        sViewsWithIds.put(R.id.image_left1, 26);
        sViewsWithIds.put(R.id.how_redeem, 27);
        sViewsWithIds.put(R.id.image_right1, 28);
        sViewsWithIds.put(R.id.how_to_redeem_content, 29);
        sViewsWithIds.put(R.id.view2, 30);
        sViewsWithIds.put(R.id.termsConditions, 31);
        sViewsWithIds.put(R.id.terms, 32);
        sViewsWithIds.put(R.id.term_text, 33);
        sViewsWithIds.put(R.id.right_3, 34);
        sViewsWithIds.put(R.id.terms_view, 35);
        sViewsWithIds.put(R.id.Claim_now, 36);
    }
    // views
    private final CoordinatorLayout coordinatorRoot;
    private final RelativeLayout rootRelative;
    private final LinearLayout bottomLayout;

    public VoucherDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // The count 37 is one more than the highest slot, 36, which holds Claim_now.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private VoucherDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match FragmentMyGiftCardsListBinding's constructor. Many neighbours
        // share a type (ImageView, TextView, RelativeLayout), so a swap compiles but binds the
        // wrong view.
        super(bindingComponent, root, 1
            , (Button) bindings[36]
            , (TextView) bindings[16]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (Button) bindings[8]
            , (LinearLayout) bindings[10]
            , (ConstraintLayout) bindings[13]
            , (TextView) bindings[23]
            , (View) bindings[3]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[27]
            , (TextView) bindings[29]
            , (ImageView) bindings[20]
            , (ImageView) bindings[26]
            , (ImageView) bindings[28]
            , (ImageView) bindings[22]
            , (ToolbarBinding) bindings[4]
            , (RelativeLayout) bindings[19]
            , (RelativeLayout) bindings[25]
            , (NestedScrollView) bindings[5]
            , (TextView) bindings[17]
            , (RelativeLayout) bindings[24]
            , (ImageView) bindings[34]
            , (ShimmerFrameLayout) bindings[9]
            , (ShimmerFrameLayout) bindings[7]
            , (TextView) bindings[33]
            , (ImageView) bindings[32]
            , (LinearLayout) bindings[31]
            , (TextView) bindings[35]
            , (TextView) bindings[21]
            , (ConstraintLayout) bindings[12]
            , (View) bindings[30]
            , (ConstraintLayout) bindings[11]
            , (RelativeLayout) bindings[18]
            );
        // Slots 0 to 2 are not passed to the base class. They are the coordinator root, the
        // RelativeLayout holding the toolbar include and a LinearLayout, and this class keeps them
        // and clears their tags.
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.rootRelative = (RelativeLayout) bindings[1];
        this.rootRelative.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[2];
        this.bottomLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts with all bits set until invalidateAll narrows it to 0x4.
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
        // A toolbar with pending work keeps this binding pending too.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. It falls inside the 0x6 mask, so a full rebind
                // always reapplies the title.
                dirtyFlags = 0x4L;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 35 is the voucher code id; any other id returns false.
        if (35 == variableId) {
            setVoucherCode((String) variable);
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
            // The flags are taken and cleared in one locked step, so a setVoucherCode call during
            // this pass schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String voucherCode = this.voucherCode;

        // For example, setVoucherCode leaves the flags at 0x2, and 0x2 & 0x6 = 0x2, so the title
        // is set. A null code reaches the toolbar as null.
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolbarBinding.setTitle(voucherCode);
        }
        // Flushes the toolbar after its title is set, so the change shows in the same pass. It
        // runs even when no local bit was set.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }

    @Override
    public void setVoucherCode(String VoucherCode) {
        // The field is written first, then bit 0x2 is set under the lock, then property 35 is
        // announced and a rebind is requested.
        this.voucherCode = VoucherCode;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
}
