/*
 * Fills four text views from an AddUserMembershipCardPage model through Android data binding.
 * setCardPage, or setVariable with id 5, stores the page, sets a dirty bit and requests a rebind.
 * Later, executeBindings takes and clears the dirty bits under the object lock, reads the texts of
 * rows 6, 7 and 8, and writes them to the views. mDirtyFlags is the only state these calls share.
 * The constructor ends with invalidateAll, so the first pass writes every view even before a page
 * is set.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fashalot.R;

public class AddMembershipCardBindingImpl extends OurPartnersRowNewBinding {

  /**
   * There are no included layouts, and sViewsWithIds gives the binding-array slot for each view
   * that is found by its id.
   */
  private static final IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layoutRelativelayout, 5);
    sViewsWithIds.put(R.id.fav_icon, 6);
    sViewsWithIds.put(R.id.subscribe_layout, 7);
  }
  /**
   * Bit 0x1 marks a changed card page and bit 0x2 marks a full invalidation. The starting value of
   * -1 sets every bit, but the constructor's invalidateAll replaces it with 0x2.
   */
  private long mDirtyFlags = -1L;
  private final android.widget.RelativeLayout rootLayout;
  private final android.widget.TextView titleText;

  public AddMembershipCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the root view and fills an array of 8 slots, with slots 5 to 7 located
    // through sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private AddMembershipCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[6]
      , (android.widget.LinearLayout) bindings[5]
      , (android.widget.LinearLayout) bindings[7]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[2]
      );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // Clearing the tags removes the markers that data binding used to find these views during
    // mapping.
    this.rootLayout.setTag(null);
    this.titleText = (android.widget.TextView) bindings[1];
    this.titleText.setTag(null);
    this.rightText.setTag(null);
    this.centerText.setTag(null);
    this.leftText.setTag(null);
    setRootTag(root);
    // Leaves 0x2 pending, so the first executeBindings writes all four texts; with no page set,
    // each of them gets null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The value is assigned rather than ORed, which drops a pending page bit, but the 0x3 mask
        // in executeBindings treats both bits alike.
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
  public void setCardPage(com.galretix.beta.model.autoGeneratePojo.AddUserMembershipCardPage CardPage) {
    this.mCardPage = CardPage;
    synchronized(this) {
      // The OR keeps a pending 0x2, so a setCardPage right after construction leaves the flags at
      // 0x3.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (5 == variableId) {
      setCardPage((com.galretix.beta.model.autoGeneratePojo.AddUserMembershipCardPage) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the super call passes 0), so a field change never
    // triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and resetting the flags under the lock means a setCardPage that arrives during
      // this pass sets a fresh bit and gets its own rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String stringValueAddUserMembershipCardPage = null;
    com.galretix.beta.model.autoGeneratePojo.Row7 objRow7 = null;
    com.galretix.beta.model.autoGeneratePojo.Row8 objRow8 = null;
    com.galretix.beta.model.autoGeneratePojo.Row6 objRow6 = null;
    java.lang.String stringValueRowRow7 = null;
    com.galretix.beta.model.autoGeneratePojo.Row objRow = null;
    java.lang.String stringValueRow = null;
    com.galretix.beta.model.autoGeneratePojo.AddUserMembershipCardPage cardPage = mCardPage;

    // Any of 0x1, 0x2 or 0x3 passes this mask.
    if ((dirtyFlags & 0x3L) != 0) {



                // Each read checks for null, so a missing page or row leaves its string null
                // instead of throwing, and that null is passed on to the view.
                if (cardPage != null) {
                    // read cardPage.row7
                    objRow7 = cardPage.getRow7();
                    // read cardPage.row6
                    objRow6 = cardPage.getRow6();
                    // read cardPage.row8
                    objRow8 = cardPage.getRow8();
                }


                if (objRow7 != null) {
                    // read cardPage.row7.text
                    stringValueRowRow7 = objRow7.getText();
                }
                if (objRow6 != null) {
                    // read cardPage.row6.text
                    stringValueAddUserMembershipCardPage = objRow6.getText();
                }
                if (objRow8 != null) {
                    // read cardPage.row8.left
                    objRow = objRow8.getLeft();
                }


                if (objRow != null) {
                    // read cardPage.row8.left.text
                    stringValueRow = objRow.getText();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // titleText and leftText both show the row6 text, centerText shows the text of row8's left
        // row, and rightText shows the row7 text.
        TextViewBindingAdapter.setText(this.titleText, stringValueAddUserMembershipCardPage);
        TextViewBindingAdapter.setText(this.centerText, stringValueRow);
        TextViewBindingAdapter.setText(this.leftText, stringValueAddUserMembershipCardPage);
        TextViewBindingAdapter.setText(this.rightText, stringValueRowRow7);
    }
  }
  /* flag mapping
      flag 0 (0x1L): cardPage
      flag 1 (0x2L): null
    flag mapping end*/
}
