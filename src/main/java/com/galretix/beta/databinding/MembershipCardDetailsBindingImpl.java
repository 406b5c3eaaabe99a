/*
 * Implements the membership-card details binding. It fills a button, five text views, the included
 * toolbar and an included card-edit binding from a details page and a title string. setTitle and
 * setDetails store their value in the base class, set a dirty bit and request a rebind.
 * executeBindings then snapshots the bits, uses masks to decide which groups of views to update,
 * and runs both child bindings last. hasPendingBindings and invalidateAll also reach into both
 * children, so the three bindings behave as one unit.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fashalot.R;
import com.galretix.beta.model.autoGeneratePojo.MembershipCardDetailsPage;
import com.galretix.beta.utils.NonScrollListView;

public class MembershipCardDetailsBindingImpl extends MembershipCardDetailsBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The view in slot 0 includes the toolbar layout into slot 9, and the view in slot 2
        // includes layout_my_cards_edit into slot 10. Those slots therefore hold child bindings
        // rather than plain views.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{9}, new int[]{R.layout.toolbar});
        sIncludes.setIncludes(2, new String[]{"layout_my_cards_edit"}, new int[]{10}, new int[]{R.layout.layout_my_cards_edit});
        // Views with an id only occupy slots 11 to 25, after the bound views and the two includes.
        // The array size of 26 is the highest slot plus one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shimmer_view_container, 11);
        sViewsWithIds.put(R.id.carddetailsParentLayout, 12);
        sViewsWithIds.put(R.id.expire_layout, 13);
        sViewsWithIds.put(R.id.expire_points, 14);
        sViewsWithIds.put(R.id.expire_date, 15);
        sViewsWithIds.put(R.id.textCardFaetureLayout, 16);
        sViewsWithIds.put(R.id.arrow, 17);
        sViewsWithIds.put(R.id.image_feature, 18);
        sViewsWithIds.put(R.id.cardfeturesLayout, 19);
        sViewsWithIds.put(R.id.frame, 20);
        sViewsWithIds.put(R.id.imageright, 21);
        sViewsWithIds.put(R.id.imageleft, 22);
        sViewsWithIds.put(R.id.card_fetures, 23);
        sViewsWithIds.put(R.id.card_offers, 24);
        sViewsWithIds.put(R.id.card_transaction, 25);
    }

    // views
    private final RelativeLayout rootLayout;
    private final LinearLayout featuresContainer;
    private final LinearLayout offersContainer;
    /**
     * Child binding for the card-edit include. It receives the CardDetails object read from the
     * details page.
     */
    private final CardDetailsBindingBase myCardsEditBinding;
    // dirty bits: 0x2 details, 0x4 title, 0x8 invalidate all
    private long dirtyFlags = -1;

    public MembershipCardDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private MembershipCardDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order here must match the base constructor's parameter list exactly. A wrong
        // index either fails a cast or binds the wrong view.
        super(bindingComponent, root, 1, (ImageView) bindings[17], (RecyclerView) bindings[23], (RecyclerView) bindings[24], (NonScrollListView) bindings[25], (NestedScrollView) bindings[12], (LinearLayout) bindings[19], (Button) bindings[4], (TextView) bindings[15], (LinearLayout) bindings[13], (TextView) bindings[14], (FrameLayout) bindings[20], (ImageView) bindings[18], (ImageView) bindings[22], (ImageView) bindings[21], (ToolbarBinding) bindings[9], (TextView) bindings[7], (ShimmerFrameLayout) bindings[11], (LinearLayout) bindings[16], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[8], (TextView) bindings[6]);

        this.actionButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        this.featuresContainer = (LinearLayout) bindings[1];
        featuresContainer.setTag(null);
        this.offersContainer = (LinearLayout) bindings[2];
        offersContainer.setTag(null);
        this.myCardsEditBinding = (CardDetailsBindingBase) bindings[10];
        // Links the card-edit binding to this one, so its rebind requests go through this binding.
        setContainedBinding(this.myCardsEditBinding);
        this.row3Text.setTag(null);
        this.row1Text.setTag(null);
        this.row2Text.setTag(null);
        this.row4Text.setTag(null);
        this.viewMoreText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setTitle(@Nullable String title) {
        super.mTitle = title;
        synchronized (this) {
            // Only the title bit (0x4) is set, so the next pass updates the toolbar title and
            // skips the views driven by the page.
            dirtyFlags |= 0x4L;
        }
        // 35 is the same property id that setVariable routes to this setter.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setDetails(@Nullable MembershipCardDetailsPage details) {
        super.mDetails = details;
        synchronized (this) {
                // Only the details bit (0x2) is set. Property id 22 matches the one setVariable
                // uses.
                dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked after this binding's own flags, so a pending toolbar or
        // card-edit update keeps the whole screen pending even when this binding's bits are clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (myCardsEditBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        // The children are invalidated too; without this, a full rebind would refresh only this
        // binding's own views.
        toolbar.invalidateAll();
        myCardsEditBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (35 == variableId) {
            // A value of the wrong type fails the cast with a ClassCastException. An unknown id
            // returns false, so the caller can tell that nothing was set.
            setTitle((String) variable);
        } else if (22 == variableId) {
            setDetails((MembershipCardDetailsPage) variable);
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
        synchronized (this) {
            // Copying and clearing the flags under the lock keeps any bits set during this pass
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        com.galretix.beta.model.autoGeneratePojo.MembershipCardDetailsPage details = mDetails;
        java.lang.String row3LeftText = null;
        java.lang.String row2LeftText = null;
        java.lang.String row4LeftText = null;
        java.lang.String btnActionText = null;
        java.lang.String row1LeftText = null;
        java.lang.String title = mTitle;
        java.lang.String viewMoreText = null;
        com.galretix.beta.model.autoGeneratePojo.CardDetails cardDetails = null;
        com.galretix.beta.model.autoGeneratePojo.Row row3Left = null;
        com.galretix.beta.model.autoGeneratePojo.Row row2Left = null;
        com.galretix.beta.model.autoGeneratePojo.Row row4Left = null;
        com.galretix.beta.model.autoGeneratePojo.Row btnAction = null;
        com.galretix.beta.model.autoGeneratePojo.Row row1Left = null;
        com.galretix.beta.model.autoGeneratePojo.Row viewMore = null;

        // Mask 0xa is the details bit (0x2) plus invalidate-all (0x8). For example, after only
        // setTitle the flags are 0x4, and 0x4 & 0xa is 0, so no getter below runs. A null details
        // page leaves every string and cardDetails null.
        if ((dirtyFlags & 0xaL) != 0) {

            if (details != null) {
                // read details.row3Left
                row3Left = details.getRow3Left();
                // read details.row2Left
                row2Left = details.getRow2Left();
                // read details.row4Left
                row4Left = details.getRow4Left();
                // read details.buttonRight
                btnAction = details.getButtonRight();
                // read details.view_more
                viewMore = details.getView_more();
                // read details.row1Left
                row1Left = details.getRow1Left();
                // read details.cardDetails
                cardDetails = details.getCardDetails();
            }


            if (row3Left != null) {
                // read details.row3Left.text
                row3LeftText = row3Left.getText();
            }
            if (row2Left != null) {
                // read details.row2Left.text
                row2LeftText = row2Left.getText();
            }
            if (row4Left != null) {
                // read details.row4Left.text
                row4LeftText = row4Left.getText();
            }
            if (btnAction != null) {
                // read details.buttonRight.text
                btnActionText = btnAction.getText();
            }
            if (viewMore != null) {
                // read details.view_more.text
                viewMoreText = viewMore.getText();
            }
            if (row1Left != null) {
                // read details.row1Left.text
                row1LeftText = row1Left.getText();
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.actionButton, btnActionText);
            // Hands cardDetails, which is null when details is null, to the card-edit binding
            // before that binding is executed below.
            this.myCardsEditBinding.setCardDetails(cardDetails);
            TextViewBindingAdapter.setText(this.row3Text, row3LeftText);
            TextViewBindingAdapter.setText(this.row1Text, row1LeftText);
            TextViewBindingAdapter.setText(this.row2Text, row2LeftText);
            TextViewBindingAdapter.setText(this.row4Text, row4LeftText);
            TextViewBindingAdapter.setText(this.viewMoreText, viewMoreText);
        }
        // Mask 0xc is the title bit (0x4) plus invalidate-all (0x8). After only setDetails the
        // flags are 0x2, and 0x2 & 0xc is 0, so the toolbar title is left as it is.
        if ((dirtyFlags & 0xcL) != 0) {

            this.toolbar.setTitle(title);
        }
        // The children run only after their inputs are set in this pass, so they see the new title
        // and card details.
        executeBindingsOn(this.toolbar);
        executeBindingsOn(this.myCardsEditBinding);
    }
}
