/*
 * Abstract binding base for a feedback form built on a SpendOfflineInitializeFeedback value. The
 * constructor forwards the root and field count, then keeps two buttons, a label and the text
 * input as public final fields whose names differ from the argument names. The subclass implements
 * setFeedback, and getFeedback returns mFeedback.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galretix.beta.model.autoGeneratePojo.SpendOfflineInitializeFeedback;

/**
 * Base binding for the offline-spend feedback form. The rating bar and plain view passed to the
 * constructor are not kept.
 */
public abstract class FragmentRateExpBinding extends ViewDataBinding {
  public final Button leftButton;

  public final TextView label;

  public final Button rightButton;

  /**
   * The EditText argument, second among the views, placed between the two buttons.
   */
  public final EditText input;

  protected SpendOfflineInitializeFeedback mFeedback;

  protected FragmentRateExpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, EditText input, Button button1, RatingBar ratingBar, TextView label, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    // The first button argument becomes leftButton and the second, button1, becomes rightButton.
    this.leftButton = button;
    this.label = label;
    this.rightButton = button1;
    this.input = input;
  }

  public abstract void setFeedback(SpendOfflineInitializeFeedback feedback);

  public SpendOfflineInitializeFeedback getFeedback() {
    return mFeedback;
  }
}
