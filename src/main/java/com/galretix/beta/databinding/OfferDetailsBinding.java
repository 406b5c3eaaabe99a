/*
 * Base type for the offer details screen binding. It exposes the title text, redeem button, nested
 * toolbar binding and root layout. The subclass reads the page model and toolbar title fields when
 * it rebinds. All other views passed in are accepted but not kept.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.galretix.beta.model.autoGeneratePojo.OfferDetailsPage1;

public abstract class OfferDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button redeemButton;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final RelativeLayout rootLayout;

  protected OfferDetailsPage1 page;

  protected String toolbarTitle;

  protected OfferDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout applicableLayout, TextView details, Button applyOffer,
      TextView detailsDescription, LinearLayout detailsLayout, LinearLayout expireLayout,
      ToolbarBinding toolbarBinding, TextView offerExpireTime, View offerImage,
      RelativeLayout rootLayout, View offerTitle, LinearLayout redeemLayout,
      TextView redeemDescription, ShimmerFrameLayout shimmerViewContainer, RecyclerView sponserLogo,
      LinearLayout tcLayout, TextView tcDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    // The view passed as details becomes titleText, and the one passed as applyOffer becomes
    // redeemButton.
    this.titleText = details;
    this.redeemButton = applyOffer;
    this.toolbarBinding = toolbarBinding;
    // Registers the toolbar binding as contained in this one, so its rebinds are driven through
    // this binding.
    setContainedBinding(this.toolbarBinding);
    this.rootLayout = rootLayout;
  }
}
