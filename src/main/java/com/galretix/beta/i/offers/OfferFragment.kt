/*
 * Shows a searchable, paged list of offers and hands all loading to an OfferListPresenter, which
 * calls back through the OfferListView methods below. onCreateView builds the view tree and the
 * presenter once per instance and starts the first fetch. On every call it re-attaches the
 * listeners and re-reads texts from the app cache. Typing sends the full query to searchOffers.
 * Scrolling near the bottom calls loadNextPage, guarded by the loading flag that showSearchResults
 * and appendOffers clear. Search results replace the adapter, further pages append to it, and
 * navigation requests go to getValueCallback.
 */
package com.galretix.beta.i.offers

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.fashalot.R
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.model.InAppPopup
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.OfferListData
import com.galretix.beta.model.ViewOfferData
import com.galretix.beta.model.WebViewRequest
import com.galretix.beta.offers.OfferAdapter
import com.galretix.beta.utils.AppUtils
import com.galretix.beta.utils.DialogManager

class OfferFragment : BaseFragment(), OfferListView {
    override fun showLoadingState() {

    }

    override fun onEmptyState() {

    }

    /**
     * Retrying only shows BaseFragment's progress UI; any reload has to come from the presenter.
     */
    override fun onRetry() {
        showProgress()
    }

    /**
     * Bottom shimmer for page loads: hidden at creation, shown by the scroll listener when a page
     * is requested, and hidden again by hideProgress.
     */
    var loadMoreShimmer: ShimmerFrameLayout? = null
        private set

    private var iconImage: ImageView? = null
    private var titleText: TextView? = null
    private var descText: TextView? = null
    private var voucherText: TextView? = null
    private var brandText: TextView? = null
    private var selectButton: Button? = null
    private var emptyLayout: RelativeLayout? = null
    private var scrollView: NestedScrollView? = null
    var presenter: OfferListPresenter? = null
        private set
    private var rootView: View? = null
    private var topHeader: ConstraintLayout? = null
    private var voucherClick: RelativeLayout? = null
    private var shimmerContainer: ShimmerFrameLayout? = null
    private var offersList: RecyclerView? = null
    private var contentLayout: LinearLayout? = null
    private var adapter: OfferAdapter? = null
    /**
     * This and the next two counts are overwritten from the layout manager on each qualifying
     * scroll event and only feed the next-page check.
     */
    private var firstVisiblePosition: Int = 0
    private var visibleCount: Int = 0
    private var totalCount: Int = 0
    /**
     * Set when loadNextPage is requested and cleared when any result list arrives, so a burst of
     * scroll events asks for only one page at a time.
     */
    private var loading = false
    var searchText: EditText? = null
        private set
    /**
     * Kept so the previous watcher can be removed before a new one is added; otherwise each
     * onCreateView would stack watchers and send every query once per watcher.
     */
    private var searchWatcher: TextWatcher? = null
    var clearButton: ImageView? = null
        private set

    companion object {

        fun newInstance(): OfferFragment {
            return OfferFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Views are inflated and looked up only on the first call; later calls return the same
        // rootView, so the list, adapter and scroll position survive.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.offer_fragment_new, container, false)
            trackScreen(10, "My Offers Screen")
            scrollView = rootView?.findViewById(R.id.nested_scroll_view)
            emptyLayout = rootView?.findViewById(R.id.empty_layout)
            val progressBar: ProgressBar? = rootView?.findViewById(R.id.progressbar)

            contentLayout = rootView?.findViewById(R.id.layout_view)
            shimmerContainer = rootView?.findViewById(R.id.shimmer_view_container)
            topHeader = rootView?.findViewById(R.id.top_header)
            brandText = rootView?.findViewById(R.id.brand_text)
            loadMoreShimmer = rootView?.findViewById(R.id.shimmer_view_loadMore)
            loadMoreShimmer?.visibility = View.GONE
            iconImage = rootView?.findViewById(R.id.image_icon)
            titleText = rootView?.findViewById(R.id.text_title)
            voucherClick = rootView?.findViewById(R.id.voucher_click)
            descText = rootView?.findViewById(R.id.text_desc)
            voucherText = rootView?.findViewById(R.id.voucher_text)
            selectButton = rootView?.findViewById(R.id.button_select)
            offersList = rootView?.findViewById(R.id.offers_list)
            searchText = rootView?.findViewById(R.id.search_text)
            clearButton = rootView?.findViewById(R.id.close)

            // The scroll listener casts this to LinearLayoutManager, so AppUtils must return one.
            val layoutManager: RecyclerView.LayoutManager =
                AppUtils.getLayoutManager(getBaseActivity())
            offersList?.layoutManager = layoutManager
        }



        // The presenter exists once per fragment instance. The header stays hidden until
        // showLoadingIndicator reveals it, and refreshOffers starts the first fetch.
        if (presenter == null) {
            presenter = OfferListPresenter(this, activity)
            presenter?.onLoadingStart()
            topHeader?.visibility = View.GONE
            presenter!!.refreshOffers()
        }

            // The code from here on runs on every onCreateView, so texts follow the current member
            // info in the app cache.
            voucherClick?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    getValueCallback()?.onValueRemoved(
                        38,
                        null
                    )
                }
            })
            // A null anywhere in the cached chain leaves the hint null.
            searchText?.hint = getAppCache().memberInfo?.offerPageUpdated?.search_box_place_holder?.text

            brandText?.text = getAppCache().memberInfo?.offerPageUpdated?.title?.text
            voucherText?.text = getAppCache().memberInfo?.offerPageUpdated?.title_right?.text

            // Clearing empties the field, restores the hint, hides itself and asks for unfiltered
            // offers with a null query. If the field is focused, the watcher also sends an empty
            // query first.
            clearButton?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    searchText?.setText("")
                    searchText?.hint =
                        getAppCache().memberInfo?.offerPageUpdated?.search_box_place_holder?.text
                    clearButton?.visibility = View.GONE
                    presenter?.searchOffers(null)
                    DialogManager.dismiss(getBaseActivity())
                }
            })
            // Drops the watcher from a previous onCreateView before attaching the new one.
            searchWatcher?.let { searchText?.removeTextChangedListener(it) }
            searchWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

                // Programmatic text changes on an unfocused field are ignored. Otherwise the clear
                // button is shown only for non-empty text, and every edit sends the whole current
                // text.
                override fun afterTextChanged(s: Editable) {
                    // Only react to edits made by the user while the field has focus
                    if (!searchText?.isFocused!!) {
                        return
                    }

                    if (s.toString().isEmpty()) {
                        clearButton?.visibility = View.GONE
                    } else {
                        clearButton?.visibility = View.VISIBLE
                    }
                    presenter?.searchOffers(s.toString())
                }
            }.also { searchText?.addTextChangedListener(it) }
            // Paging fires only on a downward scroll within 1000 px of the end. For example, with
            // content 5000 px tall in a 1500 px view, the maximum scrollY is 3500, so it fires
            // from 2500.
            scrollView?.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
                override fun onScrollChange(
                    v: NestedScrollView,
                    scrollX: Int,
                    scrollY: Int,
                    oldScrollX: Int,
                    oldScrollY: Int
                ) {
                    // Request the next page when scrolling down near the bottom of the list
                    if (v.getChildAt(v.childCount - 1) != null) {
                        val view = v.getChildAt(v.childCount - 1)
                        if ((scrollY + 1000 >= view.measuredHeight - v.measuredHeight) && scrollY > oldScrollY) {
                            visibleCount = (offersList?.layoutManager as LinearLayoutManager).childCount
                            totalCount =
                                (offersList?.layoutManager as LinearLayoutManager).itemCount
                            firstVisiblePosition =
                                (offersList?.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

                            if (!loading) {
                                // Requests a page when the last two adapter items are in view. For
                                // example, with total 20, first visible 10 and visible 8, 18 >= 18
                                // triggers a load.
                                if ((visibleCount + firstVisiblePosition) >= totalCount - 2) {
                                    loadMoreShimmer?.visibility = View.VISIBLE
                                    loadMoreShimmer?.startShimmer()
                                    presenter?.loadNextPage()
                                    loading = true
                                }
                            }
                        }
                    }
                }
            })
            return rootView
        }


        override fun onRefresh() {

        }

    /**
     * Only hides the empty placeholder; the list's own visibility is set by clearOffers and
     * hideOfferList.
     */
    override fun showOfferList() {
        emptyLayout?.visibility = View.GONE
    }

    /**
     * Forwards the presenter's request code and web request unchanged to the host callback.
     */
    override fun openWebView(requestCode: Int, url: WebViewRequest) {
        getValueCallback()?.onValueRemoved(
            requestCode,
            url
        )
    }

    /**
     * The flag is reset before the staleness check, so a discarded response still unblocks paging.
     * A non-empty query that differs from the field's text is dropped: a late reply for "sho"
     * after the user typed "shoe" is ignored. Null or empty queries always apply.
     */
    override fun showSearchResults(allOffer: List<OfferListData>, offer: String?) {
        loading = false
        // Ignore results for a query that no longer matches the search field
        if (!offer.isNullOrEmpty()) {
            if (offer != searchText?.text.toString()) {
                return
            }
        }
        // A fresh adapter replaces the whole list, which resets paging to the new results.
        adapter = OfferAdapter(allOffer as ArrayList<OfferListData>, activity)
        adapter?.listener = presenter?.also { it.asListener() }
        offersList?.adapter = adapter
    }

    /**
     * Pages are appended to the current adapter; before the first showSearchResults the adapter is
     * null and the items are not shown.
     */
    override fun appendOffers(allOffer: List<OfferListData>) {
        loading = false
        adapter?.addItems(allOffer)
    }

    /**
     * Shows the scroll view again after hideOfferList.
     */
    override fun clearOffers() {
        scrollView?.visibility = View.VISIBLE
    }

    override fun onMessage(message: String?) {
        showMessage(message)
    }

    override fun onError(error: String?) {
        showError(error)
    }

    /**
     * The empty state reads its texts from offerPage.noData, not from offerPageUpdated, and hides
     * the select button.
     */
    override fun showNoOffers() {
        emptyLayout?.visibility = View.VISIBLE
        iconImage?.setImageResource(R.drawable.ic_002_discount)
        titleText?.text = getAppCache().memberInfo?.offerPage?.noData?.row1?.text
        descText?.text = getAppCache().memberInfo?.offerPage?.noData?.row2?.text
        selectButton?.visibility = View.GONE
    }

    override fun onPopup(inApp: InAppPopup) {
        showInAppPopup(inApp)
    }

    override fun onDismiss2() {
        dismissPopup()
    }

    /**
     * The status bar is styled only on Lollipop and later. The presenter is told loading ended,
     * and the host is told which tab is current.
     */
    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppUtils.applyStatusBar(getBaseActivity(), 501)
        }
        presenter?.onLoadingEnd()
        getValueCallback()?.onValueChanged(
            206,
            R.id.offer
        )
    }

    /**
     * Reveals the header hidden in onCreateView and stops and hides the full-page shimmer started
     * by showRefreshing.
     */
    override fun showLoadingIndicator() {
        topHeader?.visibility = View.VISIBLE
        shimmerContainer?.stopShimmer()
        shimmerContainer?.visibility = View.GONE
    }

    /**
     * Hides only the bottom page-load shimmer; the full-page shimmer is handled by
     * showLoadingIndicator.
     */
    override fun hideProgress() {
        loadMoreShimmer?.stopShimmer()
        loadMoreShimmer?.visibility = View.GONE
    }

    override fun showRefreshing() {
        shimmerContainer?.visibility = View.VISIBLE
        shimmerContainer?.startShimmer()
    }

    /**
     * Shows the content layout but leaves the shimmer for showLoadingIndicator to stop.
     */
    override fun hideRefreshing() {
        contentLayout?.visibility = View.VISIBLE
    }

    override fun onNotification(message: NotificationMessage) {
        showNotification(message)
    }

    /**
     * Passes the chosen offer's data to the host callback, which opens the detail view.
     */
    override fun openOfferDetail(offer: ViewOfferData) {
        getValueCallback()?.onValueChanged(
            221,
            offer
        )
    }

    /**
     * Hides the whole scroll view, list and header included; clearOffers shows it again.
     */
    override fun hideOfferList() {
        scrollView?.visibility = View.GONE
    }
}
