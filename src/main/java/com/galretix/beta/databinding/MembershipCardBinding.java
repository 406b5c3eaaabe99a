/*
 * Binds a card-editing screen that includes a toolbar layout and a card-details layout, each with
 * its own child binding. setTitle forwards a String to the toolbar, and setCardDetails hands only
 * the page's inner CardDetails to the card-details child; neither writes to this layout's own
 * views. Each setter sets a bit in mDirtyFlags (0x4 title, 0x2 card page) and requests a rebind,
 * and invalidateAll sets 0x8. executeBindings clears the bits under the instance lock, pushes
 * values to the children and then runs their pending bindings in the same pass; invalidation and
 * pending checks reach both children too.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.fashalot.R;

public class MembershipCardBinding extends FragmentEditCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots. The root at slot 0 includes the toolbar, bound into slot 2; the view at
        // slot 1 includes the card-edit layout, bound into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[] {"toolbar"}, new int[] {2}, new int[] {R.layout.toolbar});
        sIncludes.setIncludes(1, new String[] {"layout_my_cards_edit"}, new int[] {3}, new int[] {R.layout.layout_my_cards_edit});
        // Views found by resource id fill slots 4 to 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_save, 4);
        sViewsWithIds.put(R.id.text_name, 5);
        sViewsWithIds.put(R.id.text_last_name, 6);
        sViewsWithIds.put(R.id.text_mobile, 7);
        sViewsWithIds.put(R.id.text_email, 8);
        sViewsWithIds.put(R.id.text_dob, 9);
        sViewsWithIds.put(R.id.text_anni, 10);
        sViewsWithIds.put(R.id.text_title, 11);
        sViewsWithIds.put(R.id.vpa_layout, 12);
        sViewsWithIds.put(R.id.spinner_city, 13);
        sViewsWithIds.put(R.id.favourite_icon, 14);
    }
    // views
    private final RelativeLayout rootLayout;
    private final LinearLayout contentLayout;
    /**
     * Child binding of the included card-edit layout; values reach it only through setCardDetails
     * in executeBindings.
     */
    private final CardDetailsBindingBase cardEditBinding;

    private long mDirtyFlags = -1L;

    public MembershipCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private MembershipCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the order of the superclass constructor's parameters; a wrong index
        // fails with ClassCastException at inflation.
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[4]
                , (android.widget.ImageView) bindings[14]
                , (ToolbarBinding) bindings[2]
                , (android.widget.Spinner) bindings[13]
                , (android.widget.EditText) bindings[10]
                , (android.widget.EditText) bindings[9]
                , (android.widget.EditText) bindings[8]
                , (android.widget.EditText) bindings[6]
                , (android.widget.EditText) bindings[7]
                , (android.widget.EditText) bindings[5]
                , (android.widget.TextView) bindings[11]
                , (android.widget.LinearLayout) bindings[12]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.cardEditBinding = (CardDetailsBindingBase) bindings[3];
        // Registers the card-edit child binding as contained by this one.
        setContainedBinding(this.cardEditBinding);
        setRootTag(root);
        // Marks everything dirty, so the first pass pushes values to both children even if no
        // setter has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the all bit; both masks in executeBindings include it, so assigning it
                // loses no pending bit.
                mDirtyFlags = 0x8L;
        }
        // Both children are invalidated, so their own views rebind when executeBindingsOn runs for
        // each.
        toolbar.invalidateAll();
        cardEditBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (cardEditBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    public void setTitle(java.lang.String title) {
        this.title = title;
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setCardDetails(com.galretix.beta.model.autoGeneratePojo.MembershipCardDetailsPage cardDetails) {
        // Stored in the cardPage field; bit 0x2 marks it, and 22 is the id that setVariable maps
        // here.
        this.cardPage = cardDetails;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 35 and 22 are accepted; any other id returns false.
        boolean variableSet = true;
        if (35 == variableId) {
            setTitle((java.lang.String) variable);
        } else if (22 == variableId) {
            setCardDetails((com.galretix.beta.model.autoGeneratePojo.MembershipCardDetailsPage) variable);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        com.galretix.beta.model.autoGeneratePojo.MembershipCardDetailsPage cardPage = this.cardPage;
        com.galretix.beta.model.autoGeneratePojo.CardDetails cardDetails = null;

        // 0xa is the card page bit 0x2 plus the all bit 0x8. A null cardPage leaves cardDetails
        // null, and that null is still handed to the child below.
        if ((dirtyFlags & 0xaL) != 0) {



                if (cardPage != null) {
                    // read cardPage.cardDetails
                    cardDetails = cardPage.getCardDetails();
                }
        }
        // 0xc is the title bit 0x4 plus the all bit. Example: setTitle alone leaves 0x4; 0x4 & 0xc
        // is 4, so the toolbar gets the title, while 0x4 & 0xa is 0 and the card child is not
        // touched.
        if ((dirtyFlags & 0xcL) != 0) {

            this.toolbar.setTitle(title);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.cardEditBinding.setCardDetails(cardDetails);
        }
        // The children run after receiving their values, so the new title and card details reach
        // their views within this pass.
        ViewDataBinding.executeBindingsOn(toolbar);
        ViewDataBinding.executeBindingsOn(cardEditBinding);
    }
}
