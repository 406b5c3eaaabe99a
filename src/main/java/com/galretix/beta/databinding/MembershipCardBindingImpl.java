/*
 * Binds a membership-card page model to the add-card layout, writing one string, the page's row4
 * text, into a text view held at slot 2. setPage records the model and sets bit 0x1, and
 * invalidateAll sets bit 0x2. executeBindings takes and clears both bits under a lock, then reads
 * page.row4.text with a null check at each step before writing it.
 */
package com.galretix.beta.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fashalot.R;

public class MembershipCardBindingImpl extends FragmentAddBankCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; three views are found by id at slots 3 to 5 of a 6-slot
        // array.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.button_save, 3);
        sViewsWithIds.put(R.id.subscribe_layout, 4);
        sViewsWithIds.put(R.id.offer_list, 5);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.TextView mboundView2;

    public MembershipCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Zero observed fields. The three id-mapped views go to the base class in its parameter order,
     * and the views at slots 0 to 2 are kept in this class.
     */
    private MembershipCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (com.galretix.beta.utils.NonScrollListView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit. It and the setPage bit 0x1 both fall within the
                // 0x3 mask tested in executeBindings.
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
    public void setPage(com.galretix.beta.model.autoGeneratePojo.AddUserMembershipCardPage Page) {
        this.mPage = Page;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Only id 1 is handled; any other id returns false and leaves the page unchanged.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setPage((com.galretix.beta.model.autoGeneratePojo.AddUserMembershipCardPage) variable);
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
        // Snapshot and clear under the lock, so setter calls made after this point schedule a new
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pageRow4Text = null;
        com.galretix.beta.model.autoGeneratePojo.AddUserMembershipCardPage page = mPage;
        com.galretix.beta.model.autoGeneratePojo.Row4 pageRow4 = null;
        com.galretix.beta.model.autoGeneratePojo.AddUserMembershipCardPage modelPage = page;

        if ((dirtyFlags & 0x3L) != 0) {

                if (modelPage != null) {
                    // read Page.row4
                    pageRow4 = modelPage.getRow4();
                }

                if (pageRow4 != null) {
                    // read Page.row4.text
                    pageRow4Text = pageRow4.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, pageRow4Text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
