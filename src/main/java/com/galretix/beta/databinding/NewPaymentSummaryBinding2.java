/*
 * Base type for the payment summary screen's binding. It keeps two text views public and holds the
 * page model that supplies their texts. setPage is left for the subclass, which must both store
 * the page and schedule a rebind.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galretix.beta.model.autoGeneratePojo.NewPaymentSummaryPage;
import com.galretix.beta.utils.NonScrollListView;

import me.grantland.widget.AutofitTextView;

public abstract class NewPaymentSummaryBinding2 extends ViewDataBinding {
  @NonNull
  public final AutofitTextView autoFitText;

  @NonNull
  public final TextView primaryText;

  protected NewPaymentSummaryPage page;

  /**
   * Nineteen views arrive here but only primaryText and autoFitText are kept. Reaching any other
   * view from outside requires a field here assigned from its parameter.
   */
  protected NewPaymentSummaryBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout helpDineout, TextView howDineout, TextView dineoutAddress,
      TextView dineoutAmount, TextView dineoutBrandName, TextView dineoutOffers,
      TextView primaryText, TextView dineoutTotalAmount, TextView dineoutTransDate,
      TextView dineoutTransactionId, LinearLayout howToUseDineout,
      NonScrollListView howToUseRecyclerviewDineout, ImageView message,
      AutofitTextView autoFitText, TextView paymentPinDine, ImageView successIcon,
      ImageView successRupee, ImageView tickDineout, ImageView providerLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.autoFitText = autoFitText;
  }

  public abstract void setPage(@Nullable NewPaymentSummaryPage page);
}
