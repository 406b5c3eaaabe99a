/*
 * Abstract binding base for the home screen. It receives every view of the inflated layout by
 * position and keeps the buttons, texts, layouts and refresh container that callers use. It links
 * the included customer details card as a contained binding. It holds two bound models,
 * mCustomerDetails and mHomePage, and declares four setters for subclasses to implement. No
 * getters are declared here.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.galretix.beta.model.autoGeneratePojo.CustomerDetails;
import com.galretix.beta.model.autoGeneratePojo.EmailAccessStatic;
import com.galretix.beta.model.autoGeneratePojo.HomePage;
import com.galretix.beta.model.autoGeneratePojo.SpendOfflinePage;
import com.galretix.beta.utils.NonScrollListView;

/**
 * Base for the home screen binding. Subclasses hand in the views from the inflated layout and
 * implement the four page setters.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  public final Button refreshButton;

  /**
   * A nested binding, not a view. It is the third constructor argument and is registered as
   * contained in the constructor.
   */
  public final CustomerDetailsBaseBinding cardLayout;

  public final Button logoutButton;

  public final LinearLayout locationLayout;

  public final TextView locationText;

  public final TextView offerMoreText;

  public final SwipeRefreshLayout swipeRefresh;

  /**
   * A different view from locationText: this one comes from the twenty-fifth argument, and
   * locationText comes from the thirteenth.
   */
  public final TextView textLocation;

  public final TextView textView5;

  public final TextView textViewVpa;

  public final TextView viewMoreText;

  /**
   * The last models given to the setters. Either may be null, and every text that depends on a
   * null model is then bound as null.
   */
  protected CustomerDetails mCustomerDetails;

  protected HomePage mHomePage;

  /**
   * Views arrive by position, so this parameter order must match the argument order in the
   * subclass call. Only the views assigned below are kept as fields.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button refreshButton, TextView cityName, CustomerDetailsBaseBinding cardLayout,
      DotsIndicator dotsIndicator, Button logoutButton, LinearLayout expireLayout,
      TextView expireTextView, ImageView favouriteIcon, ViewPager homeViewPager,
      LinearLayout homeViewPagerLayout, RelativeLayout layoutLocation, LinearLayout locationLayout,
      TextView locationText, NonScrollListView myCardsList, NestedScrollView nestedScroll,
      ImageView notification, TextView offerMoreText, RecyclerView offersList,
      RelativeLayout paytext, LinearLayout scanNotify, ImageView scanQr,
      ShimmerFrameLayout shimmerViewContainer, Spinner spinnerSelectVpa,
      SwipeRefreshLayout swipeRefresh, TextView textLocation, TextView textPoint,
      TextView textView3, TextView textView5, TextView textViewVpa, ImageView twidIcon,
      TextView viewMoreText, LinearLayout vpaLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshButton = refreshButton;
    this.cardLayout = cardLayout;
    // Links the included card binding to this one so that it is rebound together with the home
    // screen.
    setContainedBinding(this.cardLayout);
    this.logoutButton = logoutButton;
    this.locationLayout = locationLayout;
    this.locationText = locationText;
    this.offerMoreText = offerMoreText;
    this.swipeRefresh = swipeRefresh;
    // textLocation, textPoint, textView3, textView5 and textViewVpa are consecutive TextView
    // slots. A subclass that shifts one of them still compiles but assigns the wrong views to
    // these fields.
    this.textLocation = textLocation;
    this.textView5 = textView5;
    this.textViewVpa = textViewVpa;
    this.viewMoreText = viewMoreText;
  }

  public abstract void setCustomerDetails(CustomerDetails customerDetails);

  public abstract void setHomePage(HomePage homePage);

  /**
   * This class declares no field for this model or for the SpendOfflinePage model, so where those
   * values are kept is up to the subclass.
   */
  public abstract void setEmailAccess(EmailAccessStatic emailAccessStatic);

  public abstract void setSpendOffline(SpendOfflinePage spendOfflinePage);
}
