/*
 * Shows the shop-and-earn screen and hosts an EarnPresenter that calls back into the EarnListView
 * overrides here. onCreateView binds the views, builds the presenter with this fragment and the
 * activity, and starts the first fetch. The presenter then fills the offer pager, the category
 * list, the balances and the no-result panel through those overrides. Loading is shown by swapping
 * the shimmer placeholder in for the content layout, and onDataLoaded ends the pull-to-refresh
 * spinner. The search box and its close button both feed searchOffers on the same presenter, and
 * the screen texts are read from AppCache memberInfo.
 */
package com.galretix.beta.earn

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.facebook.shimmer.ShimmerFrameLayout
import com.fashalot.R
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.cache.AppCache
import com.galretix.beta.earn.adapter.EarnCategoryAdapter
import com.galretix.beta.earn.adapter.OfferPagerAdapter
import com.galretix.beta.model.EarnCategoryList
import com.galretix.beta.model.EarnOfferList
import com.galretix.beta.model.InAppPopup
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.NotificationMessageData
import com.galretix.beta.utils.AppUtils
import com.galretix.beta.utils.DialogManager
import com.galretix.beta.utils.DotsIndicator

class ShopEarnFragment : BaseFragment(), EarnListView {

    companion object {
        fun newInstance(): ShopEarnFragment {
            return ShopEarnFragment()
        }
    }

    private var titleText: TextView? = null
    private var subtitleText: TextView? = null
    private var balanceText: TextView? = null
    private var cashBalanceText: TextView? = null
    private var balanceLayout: RelativeLayout? = null
    /**
     * Other classes can read searchText, closeButton and searchAdapter, but only onCreateView
     * assigns them, so all three are null until the view has been created.
     */
    var searchText: EditText? = null
        private set
    var closeButton: ImageView? = null
        private set
    private var offerPager: ViewPager? = null
    private var dotsIndicator: DotsIndicator? = null
    private var shopList: RecyclerView? = null
    private var shimmerContainer: ShimmerFrameLayout? = null
    private var contentLayout: LinearLayout? = null
    private var swipeContainer: SwipeRefreshLayout? = null
    /**
     * Holds the EarnPresenter built in onCreateView; setOffers and setCategories hand its
     * asListener() to their adapters, so both lists report to this one object.
     */
    var searchAdapter: EarnPresenter? = null
        private set
    private var noResultLayout: RelativeLayout? = null
    private var searchIcon: ImageView? = null
    private var noResultMessage: TextView? = null
    private var noResultHeading: TextView? = null

    /**
     * Shows the shimmer and hides the content; onEmptyState reverses both, so the content stays
     * hidden until that call comes.
     */
    override fun onRefresh() {
        shimmerContainer?.visibility = View.VISIBLE
        shimmerContainer?.startShimmer()
        contentLayout?.visibility = View.GONE
    }

    override fun onRetry() {
    }

    override fun onEmptyState() {
        shimmerContainer?.stopShimmer()
        shimmerContainer?.visibility = View.GONE
        contentLayout?.visibility = View.VISIBLE
    }

    override fun showCategoryList() {
        shopList?.visibility = View.VISIBLE
    }

    override fun hideCategories() {
        shopList?.visibility = View.GONE
    }

    override fun onError(description: String?) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val root: View = inflater.inflate(R.layout.shop_earn_layout, container, false)
        trackScreen(52, "SHOP AND EARN")
        titleText = root.findViewById(R.id.twid_heading)
        subtitleText = root.findViewById(R.id.cashback)
        balanceText = root.findViewById(R.id.balance)
        cashBalanceText = root.findViewById(R.id.cash_balance)
        balanceLayout = root.findViewById(R.id.balance_layout)

        searchText = root.findViewById(R.id.search_text) as EditText
        closeButton = root.findViewById(R.id.close) as ImageView

        offerPager = root.findViewById(R.id.offer_pager) as ViewPager
        dotsIndicator = root.findViewById(R.id.indicator) as DotsIndicator
        shimmerContainer = root.findViewById(R.id.shimmer_view_container)
        shopList = root.findViewById(R.id.shopList)
        contentLayout = root.findViewById(R.id.layout)
        searchIcon = root.findViewById(R.id.image_icon_search)
        swipeContainer = root.findViewById(R.id.swipeContainer)
        noResultLayout = root.findViewById(R.id.no_search_result)
        noResultMessage = root.findViewById(R.id.text_desc_search)
        noResultHeading = root.findViewById(R.id.text_title_search)
        // The presenter must exist before the listeners below use it; the first fetch passes true,
        // while pull-to-refresh passes false to the same call.
        searchAdapter = EarnPresenter(this, activity)
        searchAdapter?.fetchEarnData(true)
        swipeContainer?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                searchAdapter?.fetchEarnData(false)
            }
        })
        // A null anywhere in the memberInfo chain makes the text null, which a TextView shows as
        // empty.
        titleText?.text =
            AppCache.getInstance().memberInfo?.shop_earn_page?.title?.text
        subtitleText?.text =
            AppCache.getInstance().memberInfo?.shop_earn_page?.sub_title?.text
        searchText?.hint =
            appCache().memberInfo?.shop_earn_page?.search_box_place_holder?.text
        // Clearing the text also fires onTextChanged, and if the box has focus that searches with
        // "" before the explicit searchOffers(null) here runs.
        closeButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                searchText?.setText("")
                searchText?.hint =
                    appCache().memberInfo?.shop_earn_page?.search_box_place_holder?.text
                closeButton?.visibility = View.GONE
                searchAdapter?.searchOffers(null)
                DialogManager.instance.hideKeyboard(hostActivity())
            }
        })
        searchText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable) {
            }

            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(s: CharSequence
                                       , p1: Int, p2: Int, p3: Int) {
                // Text set while the box is unfocused starts no search; typed text does, for
                // example typing "a" shows the close button and searches "a", and deleting it
                // hides the button and searches "".
                if (searchText!!.isFocused) {
                    if (s.toString().isEmpty()) closeButton?.visibility = View.GONE else closeButton?.visibility = View.VISIBLE
                    searchAdapter?.searchOffers(s.toString())
                }
            }

        })
        return root
    }

    override fun onNotification(notificationMessage: NotificationMessage) {
        showNotification(notificationMessage)
    }

    /**
     * A new pager adapter is built on every call; the 35 px side padding with unclipped children
     * and a -10 page margin lets neighbouring pages show at the edges.
     */
    override fun setOffers(offerList: List<EarnOfferList>) {
        val adapter = OfferPagerAdapter(offerList, context)
        adapter.listener = searchAdapter?.asListener()
        offerPager?.adapter = adapter
        offerPager?.setClipChildren(false)
        offerPager?.setPadding(35, 0, 35, 0);
        offerPager?.setPageMargin(-10);
        // Keeps every page alive off screen, for example 5 offers keep up to 5 pages on each side;
        // the !! below needs onCreateView to have run first.
        offerPager?.offscreenPageLimit = adapter.count
        dotsIndicator?.setViewPager(offerPager!!)
    }

    /**
     * Re-reads the image, heading and message from memberInfo on each call; only showResults hides
     * the panel again.
     */
    override fun showNoResults() {
        noResultLayout?.visibility = View.VISIBLE
        AppUtils.helper.loadImage(hostActivity(), appCache().memberInfo?.search_no_result_image,
            searchIcon)
        noResultHeading?.text = appCache().memberInfo?.search_no_result_heading
        noResultMessage?.text = appCache().memberInfo?.search_no_result_message
    }

    override fun showOffersSection() {
        offerPager?.visibility = View.VISIBLE
        dotsIndicator?.visibility = View.VISIBLE
    }

    override fun showResults() {
        noResultLayout?.visibility = View.GONE
    }


    /**
     * Replaces the layout manager and adapter on each call, so any scroll position from an earlier
     * list is lost.
     */
    override fun setCategories(appList: List<EarnCategoryList>){
        shopList?.layoutManager = AppUtils.helper.getVerticalLayoutManager(context)
        val adapter = EarnCategoryAdapter(appList, context)
        adapter.listener = searchAdapter?.asListener()
        shopList?.adapter = adapter

    }

    /**
     * Reports the shopearn id to valueCallback, if one is set, each time the screen resumes.
     */
    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            AppUtils.helper.getGridLayoutManager(hostActivity(), 501)
        }
        valueCallback?.onValueChanged(206, R.id.shopearn)
    }

    /**
     * Only stops the swipe spinner; the shimmer is cleared separately by onEmptyState.
     */
    override fun onDataLoaded() {
        swipeContainer?.setRefreshing(false)
    }

    override fun hideOffers() {
        offerPager?.visibility = View.GONE
        dotsIndicator?.visibility = View.GONE
    }

    override fun onPopup(inApp: InAppPopup) {
    }

    /**
     * Each call installs a fresh click listener, and a tap on the balance area sends
     * onValueRemoved to valueCallback.
     */
    override fun showBalance(balance: String?, notificationMessageData: NotificationMessageData?) {
        balanceText?.text = balance
        balanceLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                valueCallback?.onValueRemoved(53, null)
            }
        })
    }

    override fun onMessage(message: String?) {
    }

    /**
     * Delegates to the session-expiry handling in BaseFragment.
     */
    override fun onSessionExpired() = handleSessionExpired()

    override fun onDismiss2() {
    }

    /**
     * Fills a separate view from the one showBalance fills.
     */
    override fun setCashBalanceText(text: String?) {
        cashBalanceText?.text = text
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
