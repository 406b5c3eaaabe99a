/*
 * Binds the home screen layout to two variables, a HomePage model and a CustomerDetails object,
 * and pushes their text into views. Each setter stores its variable, sets a dirty bit and requests
 * a rebind. executeBindings later snapshots and clears those bits, walks HomePage's nested
 * sections down to Row text with a null check at every step, and writes eight strings into text
 * views. CustomerDetails is not displayed here directly but is forwarded to the included card
 * layout, whose own pending work is flushed at the end of every pass. The dirty-flag word is the
 * shared state, guarded by synchronizing on the binding.
 */
package com.galretix.beta.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fashalot.R;
import com.galretix.beta.model.HomePageGalreTix;
import com.galretix.beta.model.autoGeneratePojo.CustomerDetails;
import com.galretix.beta.model.autoGeneratePojo.EmailAccessStatic;
import com.galretix.beta.model.autoGeneratePojo.ExpiringSoon;
import com.galretix.beta.model.autoGeneratePojo.HomePage;
import com.galretix.beta.model.autoGeneratePojo.MyCards;
import com.galretix.beta.model.autoGeneratePojo.OffersForYou;
import com.galretix.beta.model.autoGeneratePojo.Row;
import com.galretix.beta.model.autoGeneratePojo.SpendOfflinePage;

public class HomeBindingImpl extends FragmentHomeBinding {

    /**
     * Describes the single included layout: the view at binding slot 2 hosts card_layout, whose
     * own binding fills slot 11 of the 33-slot bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(2, 
            new String[] {"card_layout"},
            new int[] {11},
            new int[] {R.layout.card_layout});
        // Maps view ids to their fixed positions, slots 12 to 32, in the array that mapBindings
        // fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_location, 12);
        sViewsWithIds.put(R.id.text_location, 13);
        sViewsWithIds.put(R.id.vpa_layout, 14);
        sViewsWithIds.put(R.id.spinner_select_vpa, 15);
        sViewsWithIds.put(R.id.favourite_icon, 16);
        sViewsWithIds.put(R.id.city_name, 17);
        sViewsWithIds.put(R.id.scan_notify, 18);
        sViewsWithIds.put(R.id.scanQr, 19);
        sViewsWithIds.put(R.id.notification, 20);
        sViewsWithIds.put(R.id.nested_scroll, 21);
        sViewsWithIds.put(R.id.shimmer_view_container, 22);
        sViewsWithIds.put(R.id.expire_layout, 23);
        sViewsWithIds.put(R.id.text_point, 24);
        sViewsWithIds.put(R.id.expire_text, 25);
        sViewsWithIds.put(R.id.twid_icon, 26);
        sViewsWithIds.put(R.id.paytext, 27);
        sViewsWithIds.put(R.id.offers_list, 28);
        sViewsWithIds.put(R.id.my_cards_list, 29);
        sViewsWithIds.put(R.id.home_viewPager_layout, 30);
        sViewsWithIds.put(R.id.home_viewPager, 31);
        sViewsWithIds.put(R.id.dots_indicator, 32);
    }
    // views
    private final android.widget.LinearLayout mboundView1;

    /**
     * mapBindings walks the inflated root and returns a 33-slot array whose indices match the slot
     * numbers used throughout this class, and the private constructor unpacks it.
     */
    public HomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private HomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed fields. Arguments are positional and must follow
        // FragmentHomeBinding's parameter order exactly, or views end up in the wrong fields.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (com.galretix.beta.databinding.CustomerDetailsBaseBinding) bindings[11]
            , (com.tbuonomo.viewpagerdotsindicator.DotsIndicator) bindings[32]
            , (android.widget.Button) bindings[4]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[16]
            , (androidx.viewpager.widget.ViewPager) bindings[31]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (com.galretix.beta.utils.NonScrollListView) bindings[29]
            , (androidx.core.widget.NestedScrollView) bindings[21]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[22]
            , (android.widget.Spinner) bindings[15]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            );
        // Clears the tags of the bound views that were not located through the id map, so those
        // tags carry no binding marker once the binding exists.
        this.refreshButton.setTag(null);
        this.logoutButton.setTag(null);
        this.locationLayout.setTag(null);
        // The slot-1 layout has no field in the base class, so this binding holds it itself.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.locationText.setTag(null);
        this.offerMoreText.setTag(null);
        this.swipeRefresh.setTag(null);
        this.textLocation.setTag(null);
        this.textView5.setTag(null);
        this.textViewVpa.setTag(null);
        this.viewMoreText.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Schedules a first full pass, so the views are written even if no variable is ever set;
        // they then receive null texts.
        invalidateAll();
    }

    /**
     * Resets the flags to only the full-refresh bit 0x20, which both masks in executeBindings
     * (0x28 and 0x24) contain, and invalidates the included card layout so it redraws as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        cardLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Work is pending if this binding has any dirty bit or if the included card layout still has
     * unbound changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cardLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 marks customerDetails and falls only in the 0x24 mask, so this re-forwards the
     * object to the card layout without recomputing the eight texts. Id 7 is the same id
     * setVariable dispatches on.
     */
    @Override
    public void setCustomerDetails(com.galretix.beta.model.autoGeneratePojo.CustomerDetails CustomerDetails) {
        this.mCustomerDetails = CustomerDetails;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Bit 0x8 marks homePage. 0x8 & 0x28 = 0x8, so all eight texts are rebuilt, while 0x8 & 0x24 =
     * 0 leaves the card layout alone. A null page is accepted and empties those texts on the next
     * pass.
     */
    @Override
    public void setHomePage(com.galretix.beta.model.autoGeneratePojo.HomePage HomePage) {
        this.mHomePage = HomePage;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Dispatches by id, 7 for customer details and 18 for the home page. Any other id returns
     * false and changes nothing, and a value of the wrong type fails at the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setCustomerDetails((com.galretix.beta.model.autoGeneratePojo.CustomerDetails) variable);
        } else if (18 == variableId) {
            setHomePage((com.galretix.beta.model.autoGeneratePojo.HomePage) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Returns false for every field change, so no observed-field event marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock, so a setter that runs during this pass sets
        // fresh bits and queues another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CustomerDetails customerDetails = mCustomerDetails;
        HomePage homePage = mHomePage;
        String galreTixHeadingText = null;
        String galreTixDescriptionText = null;
        String offersForYouViewMoreText = null;
        String offersForYouHeadingText = null;
        String myCardsButtonText = null;
        String myCardsHeadingText = null;
        String expiringSoonButtonText = null;
        String expiringSoonHeadingText = null;

        // A missing link anywhere in the chain, from the page down to a Row, leaves the matching
        // string null instead of throwing.
        if ((dirtyFlags & 0x28L) != 0) {
                HomePageGalreTix homePageGalreTix = null;
                OffersForYou offersForYou = null;
                MyCards myCards = null;
                ExpiringSoon expiringSoon = null;

                if (homePage != null) {
                    // read homePage.home_page_twid_pay
                    homePageGalreTix = homePage.getHome_page_twid_pay();
                    // read homePage.offersForYou
                    offersForYou = homePage.getOffersForYou();
                    // read homePage.myCards
                    myCards = homePage.getMyCards();
                    // read homePage.expiringSoon
                    expiringSoon = homePage.getExpiringSoon();
                }

                Row galreTixHeading = null;
                Row galreTixDescription = null;
                if (homePageGalreTix != null) {
                    // read homePage.home_page_twid_pay.heading
                    galreTixHeading = homePageGalreTix.getHeading();
                    // read homePage.home_page_twid_pay.description
                    galreTixDescription = homePageGalreTix.getDescription();
                }

                Row offersForYouViewMore = null;
                Row offersForYouHeading = null;
                if (offersForYou != null) {
                    // read homePage.offersForYou.view_more
                    offersForYouViewMore = offersForYou.getView_more();
                    // read homePage.offersForYou.heading
                    offersForYouHeading = offersForYou.getHeading();
                }

                Row myCardsButton = null;
                Row myCardsHeading = null;
                if (myCards != null) {
                    // read homePage.myCards.button
                    myCardsButton = myCards.getButton();
                    // read homePage.myCards.heading
                    myCardsHeading = myCards.getHeading();
                }

                Row expiringSoonButton = null;
                Row expiringSoonHeading = null;
                if (expiringSoon != null) {
                    // read homePage.expiringSoon.button
                    expiringSoonButton = expiringSoon.getButton();
                    // read homePage.expiringSoon.heading
                    expiringSoonHeading = expiringSoon.getHeading();
                }

                // For example, a page without myCards leaves both myCardsButtonText and
                // myCardsHeadingText null, while the other six strings are still read.
                if (galreTixHeading != null) {
                    galreTixHeadingText = galreTixHeading.getText();
                }
                if (galreTixDescription != null) {
                    galreTixDescriptionText = galreTixDescription.getText();
                }
                if (offersForYouViewMore != null) {
                    offersForYouViewMoreText = offersForYouViewMore.getText();
                }
                if (offersForYouHeading != null) {
                    offersForYouHeadingText = offersForYouHeading.getText();
                }
                if (myCardsButton != null) {
                    myCardsButtonText = myCardsButton.getText();
                }
                if (myCardsHeading != null) {
                    myCardsHeadingText = myCardsHeading.getText();
                }
                if (expiringSoonButton != null) {
                    expiringSoonButtonText = expiringSoonButton.getText();
                }
                if (expiringSoonHeading != null) {
                    expiringSoonHeadingText = expiringSoonHeading.getText();
                }
        }

        // Texts cross sections as follows. refreshButton shows the myCards button and logoutButton
        // the expiringSoon button. locationText shows the myCards heading and textLocation the
        // expiringSoon heading. textViewVpa and textView5 show the home_page_twid_pay heading and
        // description, and offerMoreText and viewMoreText show the offersForYou heading and
        // view_more.
        if ((dirtyFlags & 0x28L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.refreshButton, myCardsButtonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.logoutButton, expiringSoonButtonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationText, myCardsHeadingText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.offerMoreText, offersForYouHeadingText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLocation, expiringSoonHeadingText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView5, galreTixDescriptionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewVpa, galreTixHeadingText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewMoreText, offersForYouViewMoreText);
        }
        if ((dirtyFlags & 0x24L) != 0) {

                // The customer details object is handed whole to the included card layout; this
                // binding reads none of its fields.
                this.cardLayout.setCustomerDetails(customerDetails);
        }
        // Runs outside any flag check, so the card layout flushes its own pending bindings on
        // every pass, including those raised by its invalidateAll.
        executeBindingsOn(cardLayout);
    }

    @Override
    public void setEmailAccess(EmailAccessStatic emailAccessStatic) {}

    @Override
    public void setSpendOffline(SpendOfflinePage spendOfflinePage) {}

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
