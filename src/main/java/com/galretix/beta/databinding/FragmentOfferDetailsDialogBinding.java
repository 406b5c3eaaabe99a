/*
 * Abstract binding base for an offer details dialog built on one OfferDetailsPage1 value. The
 * subclass passes all the dialog's views to the constructor, and three of them are copied into
 * public final fields for callers. The subclass implements setOfferDetails, and getOfferDetails
 * returns mOfferDetails.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galretix.beta.model.autoGeneratePojo.OfferDetailsPage1;

public abstract class FragmentOfferDetailsDialogBinding extends ViewDataBinding {
  /**
   * Comes from the offerText argument, the second view after applicableLayout.
   */
  public final TextView offerText;

  /**
   * Public, so code holding the binding reaches the button directly; as a final field it is
   * assigned once, here in the constructor.
   */
  public final Button actionButton;

  public final RelativeLayout offerLayout;

  /**
   * Set by setOfferDetails. Null is allowed and leaves every bound text null.
   */
  protected OfferDetailsPage1 mOfferDetails;

  /**
   * Views arrive by position, so this order must match the subclass call. Only offerText,
   * actionButton and offerLayout are stored.
   */
  protected FragmentOfferDetailsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout applicableLayout, TextView offerText, Button actionButton, TextView details,
      LinearLayout detailsLayout, LinearLayout expireLayout, TextView offerExpire, View offerImage,
      RelativeLayout offerLayout, View offerText1, RecyclerView sponserLogo, LinearLayout tcLayout,
      TextView tnc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.offerText = offerText;
    this.actionButton = actionButton;
    this.offerLayout = offerLayout;
  }

  public abstract void setOfferDetails(OfferDetailsPage1 offerDetails);

  public OfferDetailsPage1 getOfferDetails() {
    return mOfferDetails;
  }
}
