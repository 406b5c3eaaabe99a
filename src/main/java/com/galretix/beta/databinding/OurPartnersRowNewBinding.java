/*
 * Abstract binding base for one membership card row built on an AddUserMembershipCardPage. The
 * constructor forwards the root and field count, then copies the three text view arguments into
 * public final fields. The subclass implements setCardPage, and getCardPage returns mCardPage.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galretix.beta.model.autoGeneratePojo.AddUserMembershipCardPage;

/**
 * Base binding for one membership card. The image and two linear layouts passed in are dropped;
 * only the three text views are kept.
 */
public abstract class OurPartnersRowNewBinding extends ViewDataBinding {
  public final TextView centerText;

  public final TextView leftText;

  public final TextView rightText;

  protected AddUserMembershipCardPage mCardPage;

  /**
   * The three text views come last, after the image and the two layouts, so callers must keep this
   * positional order.
   */
  protected OurPartnersRowNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, LinearLayout linearLayout, LinearLayout linearLayout1, TextView textView,
      TextView textView1, TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    // The text view arguments are taken in the order centre, left, right.
    this.centerText = textView;
    this.leftText = textView1;
    this.rightText = textView2;
  }

  public abstract void setCardPage(AddUserMembershipCardPage cardPage);

  public AddUserMembershipCardPage getCardPage() {
    return mCardPage;
  }
}
