/*
 * Holds the gift card list screen's public view references and the page model whose texts fill
 * them. A subclass finds the views in the inflated layout and passes every one of them to the
 * constructor. The constructor keeps only the search box and three text views as fields and drops
 * the rest. The protected page field is what the subclass reads each time it rebinds.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.galretix.beta.model.autoGeneratePojo.GiftCardListPage;

public abstract class GiftCardListBinding extends ViewDataBinding {
  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView bannerText;

  @NonNull
  public final TextView footerText;

  protected GiftCardListPage page;

  protected GiftCardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, View emptyLayout, TextView termsofService, ViewPager giftPager,
      RecyclerView giftSubscribe, ImageView imageArrow, TextView howToUse, LinearLayout myGiftLayout,
      NestedScrollView nestedScrollView, TextView bannerText, LinearLayout searchLayout,
      EditText searchEditText, ShimmerFrameLayout shimmerViewContainer,
      ImageView tvSearchActivityCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchEditText = searchEditText;
    // Watch the parameter-to-field mapping. titleText gets the view passed as termsofService, and
    // footerText gets the one passed as howToUse. Reordering a subclass's arguments therefore
    // changes which text ends up in which view.
    this.titleText = termsofService;
    this.bannerText = bannerText;
    this.footerText = howToUse;
  }
}
