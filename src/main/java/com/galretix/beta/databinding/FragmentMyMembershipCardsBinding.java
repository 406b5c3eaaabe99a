/*
 * Abstract binding base for the membership card list screen. It holds two variables, a
 * MyMembershipPage and a title string. Subclasses implement setPage and setTitle to write mPage
 * and mTitle, and the getters return them unchanged.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.galretix.beta.model.autoGeneratePojo.MyMembershipPage;

/**
 * Base binding for the membership list screen. Only the button, pull-to-refresh layout and
 * included toolbar are kept as fields; the other views passed in are not stored.
 */
public abstract class FragmentMyMembershipCardsBinding extends ViewDataBinding {
  public final Button button;

  public final SwipeRefreshLayout pullLayout;

  public final ToolbarBinding toolbar;

  /**
   * Null until a subclass setter stores a value.
   */
  protected MyMembershipPage mPage;

  protected String mTitle;

  /**
   * button is the first view argument and pullLayout the last, the seventh. These two and toolbar
   * are the only views kept.
   */
  protected FragmentMyMembershipCardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, RecyclerView cardList, View emptyLayout, ToolbarBinding toolbar,
      LinearLayout linearLayout, ShimmerFrameLayout shimmerLayout, SwipeRefreshLayout pullLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.toolbar = toolbar;
    // Registers the included toolbar binding as a child, so it is managed together with this
    // binding.
    setContainedBinding(this.toolbar);
    this.pullLayout = pullLayout;
  }

  public abstract void setPage(MyMembershipPage page);

  public abstract void setTitle(String title);

  public String getTitle() {
    return mTitle;
  }

  public MyMembershipPage getPage() {
    return mPage;
  }
}
