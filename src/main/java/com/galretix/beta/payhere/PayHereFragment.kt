/*
 * Drives a pay-here screen with a balance header, a search box, a horizontal strip of recent
 * stores and a vertical category list, and serves as the view that PayHerePresenter calls back
 * into. onCreateView inflates the layout only once, creates the presenter only once, and then
 * attaches listeners again on every call. Typing in the search box passes the full text to the
 * presenter, which answers through showCategoryList and showRecentlyAdded along with the query it
 * served. Those callbacks compare that query with the current box text so that late results are
 * not applied. onRefresh swaps the data and scan areas for a shimmer placeholder, and onEmptyState
 * swaps them back.
 */
package com.galretix.beta.payhere

import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.facebook.shimmer.ShimmerFrameLayout
import com.fashalot.R
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.cache.AppCache
import com.galretix.beta.model.InAppPopup
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.SpendResult
import com.galretix.beta.spend.adapter.BrandNormalAdapter
import com.galretix.beta.spend.adapter.CategoryAdapter
import com.galretix.beta.utils.AppUtils
import com.galretix.beta.utils.DialogManager

class PayHereFragment : BaseFragment(), PayHereView {

    companion object Factory {
        fun create(): PayHereFragment {
            return PayHereFragment()
        }
    }

    private var closeButton: ImageView? = null
    private var searchIcon: ImageView? = null
    private var presenter: PayHerePresenter? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var viewCache: HashMap<Any, Any>? = null
    private var adapter: CategoryAdapter? = null
    /**
     * Kept across view recreation so later onCreateView calls return the same inflated hierarchy;
     * once it is non-null, every lookup field below has been assigned.
     */
    private var rootView: View? = null
    private var twidBalanceText: TextView? = null
    private var twidBalance: TextView? = null
    private var twidPoints: TextView? = null
    private var storeNameText: TextView? = null
    private var scanText: TextView? = null
    private var cityNameText: TextView? = null
    private var searchEditText: EditText? = null
    private var descText: TextView? = null
    private var titleText: TextView? = null
    private var searchResultsList: RecyclerView? = null
    private var storeList: RecyclerView? = null
    private var currentLayout: RelativeLayout? = null
    private var dataLayout: LinearLayout? = null
    private var shimmerView: ShimmerFrameLayout? = null
    private var scanLayout: CardView? = null
    private var noSearchResultLayout: RelativeLayout? = null
    private var borderView: View? = null
    /**
     * Held so the next onCreateView can detach the previous watcher before attaching a new one.
     */
    private var searchTextWatcher: TextWatcher? = null

    override fun onRefresh() {
        shimmerView?.visibility = View.VISIBLE
        shimmerView?.startShimmer()
        dataLayout?.visibility = View.GONE
        scanLayout?.visibility = View.GONE
    }

    override fun onRetry() {
        showProgress()
    }

    override fun onEmptyState() {
        shimmerView?.stopShimmer()
        shimmerView?.visibility = View.GONE
        dataLayout?.visibility = View.VISIBLE
        scanLayout?.visibility = View.VISIBLE
    }

    override fun onError(s: String?) {
        showError(s)
    }

    override fun showLastLocation(s: String?) {
        // Writes the city only while the field is blank, so a name already set by onResume or a
        // location tap is not replaced; if cityNameText is null, toString yields the text "null",
        // which is not empty, so nothing is written.
        if (TextUtils.isEmpty(cityNameText?.text.toString()) && s != null) {
            cityNameText?.text = s
        }
    }

    fun getCityNameView(): TextView? = cityNameText

    fun getCloseButton(): ImageView? = closeButton

    fun getPresenter(): PayHerePresenter? = presenter

    fun getSearchEditText(): EditText? = searchEditText

    override fun showMessage(message: NotificationMessage?) {
        // A null message returns early and shows no notification.
        showNotification(message ?: return)
    }

    override fun showTotalWorth(s: String?) {
        twidBalance?.text = s
    }

    override fun showEmptyState() {
        noSearchResultLayout?.visibility = View.VISIBLE
        // The no-result image, heading and message are all read from the cached memberInfo; if
        // memberInfo is null, null values are passed through to loadImage and the text fields.
        AppUtils.helper.loadImage(getBaseActivity(), appCache.memberInfo?.search_no_result_image, searchIcon)
        titleText?.text = appCache.memberInfo?.search_no_result_heading
        descText?.text = appCache.memberInfo?.search_no_result_message
    }

    override fun onMessage(s: String?) {
        showToast(s)
    }

    override fun clearList() {
        swipeRefreshLayout?.setRefreshing(false)
    }

    override fun showTotalPoints(s: String?) {
        twidPoints?.text = s
    }

    override fun showList() {
        noSearchResultLayout?.visibility = View.GONE
    }

    override fun onDismiss2() {
        hideProgress()
    }

    /**
     * On each resume this ends the presenter's loading state, reports R.id.spend through the value
     * callback, and overwrites the city name with no blank check, unlike showLastLocation.
     */
    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppUtils.helper.setStatusBarColorRes(getBaseActivity(), 501)
        }
        presenter?.onLoadingEnd()
        getValueCallback()?.onValueChanged(206, R.id.spend)
        if (AppUtils.helper.getAreaName(activity) != null) {
            cityNameText?.text = AppUtils.helper.getAreaName(activity)
        }
    }

    /**
     * The header, border and title are updated before the staleness check, so a stale result still
     * changes the title while the strip keeps its old adapter; for example, if the box now reads
     * "sho" and a result for "sh" arrives, the title changes but the stores do not.
     */
    override fun showRecentlyAdded(result: SpendResult?, s: String?) {
        if (result?.brandList != null && result.brandList!!.isNotEmpty()) {
            storeList?.visibility = View.VISIBLE
            storeNameText?.visibility = View.VISIBLE
            borderView?.visibility = View.VISIBLE
            storeNameText?.text = result?.title
            noSearchResultLayout?.visibility = View.GONE
            // Results for a query that no longer matches the search box are dropped
            if (!s.isNullOrEmpty() && s != searchEditText?.text.toString()) {
                return
            }
            // Each accepted result builds a fresh adapter rather than updating the existing one,
            // so the strip shows only the latest list.
            storeList?.adapter = BrandNormalAdapter(result.brandList, getBaseActivity()).apply {
                // If the presenter is null, the listener is null.
                registerListener(getPresenter()?.asListener())
            }
        } else {
            // With a null or empty brand list, the strip and its header are hidden and the
            // no-result layout is left as it was.
            storeList?.visibility = View.GONE
            storeNameText?.visibility = View.GONE
            borderView?.visibility = View.GONE
        }
    }

    /**
     * An empty or null list hides the category list but leaves the no-result layout alone; a
     * non-empty list always hides that layout, even when the result is stale and the adapter is
     * kept.
     */
    override fun showCategoryList(list: ArrayList<SpendResult>?, s: String?) {
        if (list == null || list.isEmpty()) {
            searchResultsList?.visibility = View.GONE
        } else {
            searchResultsList?.visibility = View.VISIBLE
            // Results for a query that no longer matches the search box are dropped
            if (s.isNullOrEmpty() || s == searchEditText?.text.toString()) {
                // The adapter is kept in a field so it stays reachable after being set on the
                // list; a null or empty query is always accepted, for example the reload after the
                // close button clears the box.
                adapter = CategoryAdapter(list, getBaseActivity()).apply {
                    registerListener(getPresenter()?.asListener())
                }
                searchResultsList?.adapter = adapter
            }
            noSearchResultLayout?.visibility = View.GONE
        }
    }

    override fun onNotification(notificationMessage: NotificationMessage) {
        showNotification(notificationMessage)
    }

    override fun showAction(i: Int, o: Any?) {
        getValueCallback()?.onValueRemoved(i, o)
    }

    override fun onPopup(inApp: InAppPopup) {
        showInAppPopup(inApp)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        // Runs on every view creation, including the ones that reuse the cached rootView.
        trackScreen(51, "Pay  Here Screen")
        if (rootView == null) {
            // The view is created with attachToRoot false so the fragment host can attach it; the
            // texts taken from memberInfo in this block are set only on first inflation and are
            // not refreshed later.
            rootView = inflater.inflate(R.layout.spend_new_layout, group, false).apply {
                swipeRefreshLayout = findViewById(R.id.swipeContainer)
                twidBalanceText = findViewById(R.id.twid_balance_text)
                twidBalanceText?.text = appCache.memberInfo?.pay_here_new?.twid_balance?.text
                twidBalance = findViewById(R.id.twid_balance)
                twidPoints = findViewById(R.id.twid_points)
                cityNameText = findViewById(R.id.city_name)
                searchEditText = findViewById(R.id.search_text)
                searchIcon = findViewById(R.id.image_icon_search)
                searchResultsList = findViewById(R.id.recyclerview)
                shimmerView = findViewById(R.id.shimmer_view_container)
                dataLayout = findViewById(R.id.layout_data)
                currentLayout = findViewById(R.id.current_layout)
                scanLayout = findViewById(R.id.scan_layout)
                titleText = findViewById(R.id.text_title_search)
                descText = findViewById(R.id.text_desc_search)
                scanText = findViewById(R.id.scan_text)
                storeList = findViewById(R.id.new_store)
                storeNameText = findViewById(R.id.store_name)
                borderView = findViewById(R.id.view_border)
                closeButton = findViewById(R.id.close)
                noSearchResultLayout = findViewById(R.id.no_search_result)
                findViewById<NestedScrollView>(R.id.nested_scroll_view)
                searchResultsList?.layoutManager = AppUtils.helper.getVerticalLayoutManager(getBaseActivity())
                storeList?.layoutManager = AppUtils.helper.getHorizontalLayoutManager(getBaseActivity())
                searchEditText?.hint = appCache.memberInfo?.pay_here_new?.search_box?.text
                scanText?.text = appCache.memberInfo?.pay_here_new?.scan_to_pay?.text
            }
        }
        // The presenter outlives view recreation, so onLoadingStart runs only for the first view,
        // while onResume calls onLoadingEnd on every resume.
        if (presenter == null) {
            presenter = PayHerePresenter(this, getBaseActivity())
            presenter?.onLoadingStart()
        }
        // Each set*Listener call replaces the previous listener, so running these again on a
        // reused view does not stack handlers.
        swipeRefreshLayout?.setOnRefreshListener {
            getPresenter()?.reloadRedeemList()
        }
        scanLayout?.setOnClickListener { getValueCallback()?.onValueRemoved(43, null) }
        closeButton?.setOnClickListener {
            // setText fires the search watcher, which hides the close button and sends an empty
            // query to the presenter before the explicit null query below.
            searchEditText?.setText("")
            searchEditText?.hint = appCache.memberInfo?.pay_here_new?.search_box?.text
            getCloseButton()?.visibility = View.GONE
            presenter?.searchRedeemList(null)
            DialogManager.hideKeyboard(getBaseActivity())
        }
        // Text watchers are added rather than replaced, so without this removal each recreation of
        // the view would add another watcher and send duplicate searches for every keystroke.
        searchTextWatcher?.let { searchEditText?.removeTextChangedListener(it) }
        searchTextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Each change sends the whole current text, not the delta; the close button is visible
            // only while the box is non-empty.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.toString().isEmpty()) {
                    getCloseButton()?.visibility = View.GONE
                } else {
                    getCloseButton()?.visibility = View.VISIBLE
                }
                presenter?.searchRedeemList(s.toString())
            }
        }.also { searchEditText?.addTextChangedListener(it) }
        currentLayout?.setOnClickListener {
            try {
                // If activity returns null, the cast throws and the catch swallows it. The area name
                // below is still refreshed either way.
                val locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // The settings dialog opens only when both the GPS and network providers are off
                // and the cache reports not connected; with either provider on, no dialog is
                // shown.
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && !AppCache.getInstance().connected) {
                        DialogManager.showLocationSettingsDialog(activity)
                    }
                }
            } catch (ignored: Exception) {
            }
            if (AppUtils.helper.getAreaName(activity) != null) {
                getCityNameView()?.text = AppUtils.helper.getAreaName(activity)
            }
        }
        // Returns the same cached view on later calls, so widget state such as search text and
        // list adapters carries over.
        return rootView
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onPause() {
        super.onPause()
        clearViewCache()
    }
}
