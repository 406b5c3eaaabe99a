/*
 * Abstract binding base that stores no views; the constructor only forwards its first three
 * arguments to ViewDataBinding. Its one variable, mPage, is written by the subclass's setPage and
 * read back by getPage.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galretix.beta.model.autoGeneratePojo.AddUserMembershipCardPage;
import com.galretix.beta.utils.NonScrollListView;

public abstract class FragmentAddBankCardBinding extends ViewDataBinding {
  protected AddUserMembershipCardPage mPage;

  protected FragmentAddBankCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button confirm, NonScrollListView editTextRecyclerview,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPage(@Nullable AddUserMembershipCardPage page);

  public AddUserMembershipCardPage getPage() {
    return mPage;
  }
}
