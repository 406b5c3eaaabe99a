/*
 * Shows a paged list of brands for a category together with search, location, balance and a filter
 * bottom sheet. OfflineListPresenter does the loading and calls back through the OfflineListView
 * methods here to show brands, append pages, set the current filter values and show the empty or
 * no-result states. Searches, page loads and filter requests are rebuilt from the fragment's
 * sortBy, offersFlag, pureVegFlag and categoryId together with the cuisines selected in AppCache.
 * Search events and load-more events go to the presenter's listener, while filter apply and clear
 * send a request with type 18 through ServiceUpdateListner.
 */
package com.galretix.beta.offers2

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
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import com.facebook.shimmer.ShimmerFrameLayout
import com.fashalot.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galretix.beta.TwidApplication
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.cache.AppCache
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.BrandList_data
import com.galretix.beta.model.CuisineList
import com.galretix.beta.model.InAppPopup
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.RedeemOfflineListRequest
import com.galretix.beta.model.SpendLoadMore
import com.galretix.beta.model.SpendSearchModel
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.spend.adapter.BrandAdapter
import com.galretix.beta.spend.adapter.CuisineAdapter
import com.galretix.beta.utils.AppUtils
import com.galretix.beta.utils.DebugLog
import com.galretix.beta.utils.DialogManager

/**
 * The root view, presenter and search watcher are kept across onCreateView calls, so views are
 * looked up once and the first brand request is made only once.
 */
class SpendOfflineFragment : BaseFragment(), OfflineListView {

    /**
     * Scroll metrics read from the list's layout manager on each downward scroll near the bottom
     * and compared to decide whether to request the next page.
     */
    private var firstVisibleItem: Int = 0
    private var totalItemCount: Int = 0
    private var visibleItemCount: Int = 0
    /**
     * True from a page request until appendBrands gets a non-empty page; while true, no further
     * page is requested.
     */
    private var loading: Boolean = false
    private var searchTextWatcher: TextWatcher? = null
    /**
     * Current pure-veg filter held as a string. The filter sheet ticks its box only when it parses
     * to 1, and the load-more request sends it as an Int.
     */
    var pureVegFlag: String? = null
        private set
    /**
     * Current sort key. The filter sheet treats "rating", in any case, as popularity and any other
     * non-empty value as distance.
     */
    var sortBy: String? = null
        private set
    var offersFlag: String? = null
        private set
    /**
     * Category passed to the first brand request and to every search; filter requests parse it to
     * an Int and send null when it is absent or not a number.
     */
    var categoryId: String? = null
    private var twidBalanceText: TextView? = null
    private var twidBalance: TextView? = null
    private var twidPoints: TextView? = null
    var resultsList: RecyclerView? = null
        private set
    private var shimmerContainer: ShimmerFrameLayout? = null
    var shimmerLoadMore: ShimmerFrameLayout? = null
        private set
    private var emptyLayout: RelativeLayout? = null
    private var rootView: View? = null
    private var currentLayout: RelativeLayout? = null
    var cityName: TextView? = null
        private set
    var searchInput: EditText? = null
        private set
    /**
     * Looked up from the same view id as searchInput, so both fields refer to one EditText.
     */
    var searchField: EditText? = null
        private set
    private var backLayout: ImageView? = null
    private var titleText: TextView? = null
    private var noResultImage: ImageView? = null
    private var noResultTitle: TextView? = null
    private var noResultDesc: TextView? = null
    var presenter: OfflineListPresenter? = null
        private set
    private var offerImage: ImageView? = null
    private var noDataTitle: TextView? = null
    private var offerDesc: TextView? = null
    private var selectButton: Button? = null
    private var nestedScrollView: NestedScrollView? = null
    private var filterLayout: LinearLayout? = null
    private var layoutView: LinearLayout? = null
    var closeIcon: ImageView? = null
        private set

    override fun onError(message: String?) {
        showToast(message)
    }

    private var noSearchLayout: RelativeLayout? = null
    /**
     * Full cuisine list from the presenter. The filter sheet's search box filters a copy of it,
     * and empty text restores the whole list.
     */
    var cuisines: MutableList<CuisineList>? = null
        private set
    /**
     * Replaced by showBrands for a fresh result and appended to by appendBrands for later pages.
     */
    private var brandAdapter: BrandAdapter? = null

    /**
     * Hides the content and the scroll view and runs the full-screen shimmer while the first
     * result loads.
     */
    fun showShimmer() {
        layoutView?.visibility = View.GONE
        nestedScrollView?.visibility = View.GONE
        shimmerContainer?.visibility = View.VISIBLE
        shimmerContainer?.startShimmer()
    }

    override fun showTotalWorth(s: String?) {
        twidBalance?.text = s
    }

    override fun showNotification(message: NotificationMessage) {
        sendNotification(message)
    }

    /**
     * Stops both shimmers, hides the no-search and scroll views and shows the empty layout, filled
     * with a discount icon and the two noData text rows from member info; the select button is
     * hidden.
     */
    override fun showEmptyState() {
        shimmerLoadMore?.stopShimmer()
        shimmerLoadMore?.visibility = View.GONE
        noSearchLayout?.visibility = View.GONE
        shimmerContainer?.stopShimmer()
        shimmerContainer?.visibility = View.GONE
        nestedScrollView?.visibility = View.GONE
        emptyLayout?.visibility = View.VISIBLE
        offerImage?.setImageResource(R.drawable.ic_002_discount)
        noDataTitle?.text = appCache.memberInfo?.offerPage?.noData?.row1?.text
        offerDesc?.text = appCache.memberInfo?.offerPage?.noData?.row2?.text
        selectButton?.visibility = View.GONE
    }

    override fun setFilterOffers(offersFlag: String?) {
        this.offersFlag = offersFlag
    }

    override fun showTotalPoints(s: String?) {
        twidPoints?.text = s
    }

    override fun showCategoryName(categoryName: String?) {
        titleText?.text = categoryName
    }

    /**
     * Reverses showShimmer. showBrands and appendBrands call it first, whatever the result.
     */
    fun hideShimmer() {
        layoutView?.visibility = View.VISIBLE
        shimmerContainer?.stopShimmer()
        shimmerContainer?.visibility = View.GONE
        nestedScrollView?.visibility = View.VISIBLE
    }

    override fun setPureVegFilter(pureVegFlag: String?) {
        this.pureVegFlag = pureVegFlag
    }

    override fun onNotification(notificationMessage: NotificationMessage) {
        showNotification(notificationMessage)
    }

    override fun onMessage(message: String?) {
        showToast(message)
    }

    /**
     * The value is ignored; the presenter may call this but nothing here changes.
     */
    override fun setFilterApplied(s: String?) {
    }

    override fun setSortBy(sortBy: String?) {
        this.sortBy = sortBy
    }

    fun showLoading() {
        showProgress()
    }

    override fun onEmptyState() {
        hideProgress()
    }

    override fun onDismiss2() {
        notifyDataReset()
    }

    /**
     * String data is shown through setContent; anything else goes to valueCallback.onValueRemoved,
     * if a callback is set.
     */
    override fun navigate(type: Int, data: Any?) {
        if (data is String) setContent(type, data) else valueCallback?.onValueRemoved(type, data)
    }

    /**
     * Only true shows the filter row; false and null both hide it.
     */
    override fun setFilterDisplay(show: Boolean?) {
        if (show == true) {
            filterLayout?.visibility = View.VISIBLE
        } else {
            filterLayout?.visibility = View.GONE
        }
    }

    override fun showInAppPopup(inApp: InAppPopup) {
        super.showInAppPopup(inApp)
    }

    /**
     * Adds a later page to the existing adapter. An empty or null page instead shows the
     * end_of_list toast and leaves loading set.
     */
    override fun appendBrands(brands: List<BrandList_data>?, viewType: String?) {
        hideShimmer()
        noSearchLayout?.visibility = View.GONE
        shimmerLoadMore?.stopShimmer()
        shimmerLoadMore?.visibility = View.GONE
        if (brands != null && !brands.isEmpty()) {
            loading = false
            brandAdapter?.updateList(brands)
        } else {
            showToast(AppCache.getInstance().memberInfo?.spendOfflinePage?.end_of_list?.text)
        }
    }

    /**
     * All view lookups sit inside the null check, so a second call reuses the cached tree, while
     * hints, click listeners and the scroll listener are set again on every call.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_spend_offline, container, false)

            twidBalanceText = rootView?.findViewById<TextView>(R.id.twid_balance_text)
            // The balance label's text is set only on first inflation.
            twidBalanceText?.text = appCache.memberInfo?.pay_here_new?.twid_balance?.text
            twidBalance = rootView?.findViewById<TextView>(R.id.twid_balance)
            twidPoints = rootView?.findViewById<TextView>(R.id.twid_points)
            cityName = rootView?.findViewById<TextView>(R.id.city_name)
            currentLayout = rootView?.findViewById<RelativeLayout>(R.id.current_layout)
            searchInput = rootView?.findViewById<EditText>(R.id.search_text)
            backLayout = rootView?.findViewById<ImageView>(R.id.back_layout)
            titleText = rootView?.findViewById<TextView>(R.id.title)
            emptyLayout = rootView?.findViewById<RelativeLayout>(R.id.empty_layout)
            filterLayout = rootView?.findViewById<LinearLayout>(R.id.filter_layout)
            val filter = rootView?.findViewById<TextView>(R.id.filter)
            resultsList = rootView?.findViewById<RecyclerView>(R.id.fav_list)
            noSearchLayout = rootView?.findViewById<RelativeLayout>(R.id.no_search_result)
            noResultImage = rootView?.findViewById<ImageView>(R.id.image_icon_search)
            noResultTitle = rootView?.findViewById<TextView>(R.id.text_title_search)
            layoutView = rootView?.findViewById<LinearLayout>(R.id.layout_view)
            noResultDesc = rootView?.findViewById<TextView>(R.id.text_desc_search)
            shimmerContainer =
                rootView?.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
            offerImage = rootView?.findViewById<ImageView>(R.id.image_icon)
            noDataTitle = rootView?.findViewById<TextView>(R.id.text_title)
            offerDesc = rootView?.findViewById<TextView>(R.id.text_desc)
            selectButton = rootView?.findViewById<Button>(R.id.button_select)
            shimmerLoadMore =
                rootView?.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_loadMore)
            nestedScrollView = rootView?.findViewById(R.id.nested_scroll_view)
            searchField = rootView?.findViewById<EditText>(R.id.search_text)

            closeIcon = rootView?.findViewById<ImageView>(R.id.close)

        }
        // searchField and searchInput are the same view, so the placeholder hint set later in this
        // method replaces this one.
        searchField?.hint = appCache.memberInfo?.pay_here_new?.search_box?.text
        navigate(13, "Category Listing")

        // The first creation starts the presenter's loading, shows the shimmer and requests brands
        // for categoryId with no query; later calls keep the existing presenter and its list.
        if (presenter == null) {
            presenter = OfflineListPresenter(this, baseActivity)
            presenter!!.onLoadingStart()
            showShimmer()
            presenter?.requestBrands(categoryId, null)
        }


        filterLayout?.setOnClickListener {
            openFilterSheet()
        }


        // Clearing the search resets the field and sends a fresh search with a null query and the
        // current filters. The setText call also fires the text watcher, which, if the field has
        // focus, sends a search with an empty query first.
        closeIcon?.setOnClickListener {
            searchField?.setText("")
            searchField?.hint = appCache.memberInfo?.pay_here_new?.search_box?.text
            closeIcon?.visibility = View.GONE
            // Joins the selected cuisine keys with commas in the map's iteration order, for
            // example keys 3 and 7 give "3,7"; no selection gives an empty string.
            var listString1 = ""
            for (s in appCache.selectedCuisines) {
                listString1 = if (listString1.isNotEmpty()) {
                    "$listString1,${s.key}"
                }
                else {
                    listString1 + s.key
                }
            }
            // Shows the progress indicator before the search event is sent.
            onRefresh()
            val filter = SpendSearchModel()
            filter.cuisine_selected = listString1 //cuisine
            filter.filterOffersValue = offersFlag
            filter.pureVegId = pureVegFlag?.toString()
            filter.sort = sortBy //sortby
            filter.query = null
            filter.select_category_id = categoryId
            presenter?.getListener()?.onItemUpdated(
                R.id.search_query,
                filter
            )
        }


        backLayout?.setOnClickListener {
            baseActivity?.onBackPressed()
        }
        // Tapping the location row shows the open-location-service alert only when both the GPS
        // and network providers are off and AppCache reports no connection. Any exception from the
        // lookup is ignored, and the area name is refreshed afterwards in every case.
        currentLayout?.setOnClickListener {
            try {
                val locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                val network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                // Both negations must hold here, so the first clause adds nothing and the test
                // means that neither provider is enabled.
                if ((!gps_enabled || !network_enabled) && !gps_enabled && !network_enabled && !AppCache.getInstance().connected) {
                    DialogManager.showAlertOpenLocationService(activity)
                }
            } catch (e: Exception) {
            }
            if (AppUtils.getAreaName(activity) != null) {
                cityName?.text = AppUtils.getAreaName(activity)
            }
        }

        // Pages are requested from the nested scroll position, since the list sits inside the
        // scroll view.
        nestedScrollView?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, x, y, oldX, oldY ->
            if (v!!.getChildAt(v.childCount - 1) != null) {
                // diff is the greatest scroll offset, the content height minus the viewport
                // height; diff1 adds a 1000 px margin to the current offset. With content 5000 and
                // viewport 2000, diff is 3000, so paging starts once y reaches 2000.
                val diff =
                    v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight
                val diff1 = y + 1000
                if (diff1 >= diff) {
                    // Only downward scrolls count, so scrolling back up near the bottom sends no
                    // request.
                    if (y > oldY) {
                        val manager = resultsList!!.layoutManager

                        // GridLayoutManager is a LinearLayoutManager, so the grid branch is tested
                        // first; both read the same three values.
                        if (manager is GridLayoutManager) {
                            visibleItemCount = manager.childCount
                            totalItemCount = manager.itemCount
                            firstVisibleItem = manager.findFirstVisibleItemPosition()
                        } else if (manager is LinearLayoutManager) {
                            visibleItemCount = manager.childCount
                            totalItemCount = manager.itemCount
                            firstVisibleItem = manager.findFirstVisibleItemPosition()
                        }
                        if (!loading) {
                            // Load the next page once the last five items come into view
                            if (visibleItemCount + firstVisibleItem >= totalItemCount - 5) {
                                DebugLog.d("inside nested scroll if")
                                shimmerLoadMore?.visibility = View.VISIBLE
                                shimmerLoadMore?.startShimmer()
                                // Set before the request so further scroll events send nothing
                                // until a non-empty page arrives.
                                loading = true
                                var listString = ""
                                for (s in appCache.selectedCuisines) {
                                    listString = if (listString.isNotEmpty()) {
                                        "$listString,${s.key}"
                                    }
                                    else {
                                        listString + s.key
                                    }
                                }

                                // The load-more event, code 10, carries the selected cuisines, the
                                // offers and pure-veg flags and the sort; pureVeg is sent as an
                                // Int and is null when the flag is null.
                                val categorySearchCallback = SpendLoadMore()
                                categorySearchCallback.cuisine_selected = listString
                                categorySearchCallback.offerSelected = offersFlag
                                categorySearchCallback.pureVeg = pureVegFlag?.toInt()
                                categorySearchCallback.sort_by = sortBy
                                presenter?.getListener()?.onItemUpdated(
                                    10,
                                    categorySearchCallback
                                )
                            }
                        }
                    }
                }
            }
        })
        searchInput?.hint = appCache.memberInfo?.spendOfflinePage?.placeHolder?.text
        // Any watcher from an earlier onCreateView is removed first, so the reused EditText never
        // holds two watchers sending duplicate searches.
        searchTextWatcher?.let { searchInput?.removeTextChangedListener(it) }
        searchTextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {


            }

            // Every change is stored through appCache.setMessage, and the close icon shows only
            // while there is text.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                appCache.setMessage(s.toString())
                if (s.toString().isEmpty()) {
                    closeIcon?.visibility = View.GONE
                }
                else {
                    closeIcon?.visibility = View.VISIBLE
                }
                // A search is sent only while the field has focus, so text set while it is not
                // focused stores the message but triggers no search.
                if (searchInput!!.hasFocus()) {
                    var listString1 = ""
                    for (entry in appCache.selectedCuisines) {
                        listString1 = if (listString1.isNotEmpty()) {
                            "$listString1,${entry.key}"
                        } else {
                            listString1 + entry.key
                        }
                    }
                    val filter = SpendSearchModel()
                    filter.cuisine_selected = listString1 //cuisine
                    filter.filterOffersValue = offersFlag
                    filter.pureVegId = pureVegFlag?.toString()
                    filter.sort = sortBy //sortby
                    DebugLog.d("query param:", "param:$s")
                    // The full current text is sent on each keystroke, together with the same
                    // filters as the close action.
                    filter.query = s.toString()
                    filter.select_category_id = categoryId
                    presenter?.getListener()?.onItemUpdated(
                        R.id.search_query,
                        filter
                    )

                }
            }

        }.also { searchInput?.addTextChangedListener(it) }
        return rootView
    }

    /**
     * Builds a new bottom sheet each time it opens, restores the sort, offers and pure-veg choices
     * from the fragment's fields, wires the tab, checkbox, radio and cuisine listeners, and sends
     * a filter request when apply or clear all is pressed.
     */
    private fun openFilterSheet() {
        val dialog = BottomSheetDialog(context!!)
        val view: View =
            layoutInflater.inflate(R.layout.dineout_filter, null)
        val sortByView = view.findViewById<TextView>(R.id.sort_by)
        val titleView = view.findViewById<TextView>(R.id.title)
        val closeIcon = view.findViewById<ImageView>(R.id.close)
        val cuisineView = view.findViewById<TextView>(R.id.cuisine)
        val offersView = view.findViewById<TextView>(R.id.more)
        val searchQueryFilter = view.findViewById<EditText>(R.id.search_query_filter)
        val sortByPopularity = view.findViewById<RadioButton>(R.id.sort_by_popularity)
        val sortByLayout = view.findViewById<LinearLayout>(R.id.sort_by_layout)
        val cuisineLayout = view.findViewById<LinearLayout>(R.id.cuisine_layout)
        val sortByDistance = view.findViewById<RadioButton>(R.id.sort_by_distance)
        val cuisineRecyclerView = view.findViewById<RecyclerView>(R.id.cuisine_recyclerview)
        val clearAll = view.findViewById<TextView>(R.id.clearAll)
        val saveFilter = view.findViewById<Button>(R.id.button_save)
        val sortGroup = view.findViewById<RadioGroup>(R.id.sort_group)
        val offersLayout = view.findViewById<LinearLayout>(R.id.offers_layout)
        val offersCheckBox = view.findViewById<CheckBox>(R.id.checkbox1)
        val pureVegCheckBox = view.findViewById<CheckBox>(R.id.checkbox2)

        // The sort options are restored before the radio listener is attached, so
        // SortRadioListener does not fire here; both fonts are set by hand instead.
        if (!sortBy.isNullOrEmpty()) {
            if (sortBy!!.lowercase() == "rating") {
                sortByPopularity.isChecked = true
                sortByPopularity.typeface = AppUtils.nunitoBoldFont
                sortByDistance.typeface = AppUtils.nunitoFont
            } else {
                sortByDistance.isChecked = true
                sortByPopularity.typeface = AppUtils.nunitoFont
                sortByDistance.typeface = AppUtils.nunitoBoldFont
            }
        } else {
            // No stored sort leaves the group with no selection, checked id -1, which the enable
            // rule treats as no sort.
            sortGroup.clearCheck()
            sortByDistance.typeface = AppUtils.nunitoFont
            sortByPopularity.typeface = AppUtils.nunitoFont
        }
        sortGroup?.setOnCheckedChangeListener(
            SortRadioListener(saveFilter, clearAll, sortByPopularity, sortByDistance)
        )

        // The checkbox listeners are attached before the boxes are restored, so a box that is
        // ticked below fires its listener, which bolds the label and enables the apply and clear
        // controls.
        offersCheckBox.setOnCheckedChangeListener(
            OffersCheckListener(offersCheckBox, saveFilter, clearAll, sortGroup, pureVegCheckBox)
        )

        pureVegCheckBox.setOnCheckedChangeListener(
            PureVegCheckListener(pureVegCheckBox, saveFilter, clearAll, sortGroup, offersCheckBox)
        )

        // Only a flag that parses to 1 ticks the offers box; an empty flag, another number or text
        // that is not a number leaves it unticked.
        if (!offersFlag.isNullOrEmpty()) {
            try {
                if (offersFlag!!.toInt() == 1) {
                    offersCheckBox.isChecked = true
                } else {
                    offersCheckBox.isChecked = false
                }
            } catch (e: Exception) {
                offersCheckBox.isChecked = false
            }
        } else {
            offersCheckBox.isChecked = false
        }

        // A null flag throws on the non-null assertion and a non-numeric one throws while parsing;
        // both are caught and leave the box unticked.
        try {
            if (pureVegFlag!!.toInt() == 1) {
                pureVegCheckBox.isChecked = true

            } else {
                pureVegCheckBox.isChecked = false
            }
        } catch (e: Exception) {
            pureVegCheckBox.isChecked = false
        }
        // The offers box is restored here by the same rule as above, so it ends in the same state.
        if (!offersFlag.isNullOrEmpty()) {
            try {
                if (offersFlag!!.toInt() == 1) {
                    offersCheckBox.isChecked = true
                } else {
                    offersCheckBox.isChecked = false
                }
            } catch (e: Exception) {
                offersCheckBox.isChecked = false
            }
        } else {
            offersCheckBox.isChecked = false
        }

        // Clear all sends a first-page request carrying the current search text with every filter
        // reset: offers and pure-veg set to 0, and cuisine and sort set to empty strings. The
        // cuisines selected in AppCache are cleared too, a loading dialog is shown and the sheet
        // is dismissed.
        clearAll?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                val filterSearchRequest = RedeemOfflineListRequest()
                filterSearchRequest.unique_id = AppUtils.getAndroidId(
                    context
                )
                filterSearchRequest.app_version = AppUtils.getAppVersion(
                    context
                )
                filterSearchRequest.os = AppUtils.platformName
                filterSearchRequest.version = AppUtils.sdkVersion
                filterSearchRequest.customer_id = prefManager.user?.customer_id
                filterSearchRequest.auth_token = prefManager.user?.token
                // The location data is fetched three times, once each for latitude, longitude and
                // locality.
                filterSearchRequest.latitude = getLocationData(baseActivity).getLatitude()
                filterSearchRequest.longitude = getLocationData(baseActivity).getLongitude()
                filterSearchRequest.area_id = appCache.area?.id
                filterSearchRequest.city_id = appCache.city?.id
                filterSearchRequest.city =
                    getLocationData(baseActivity).getLocality()
                // A category that does not parse to an Int, such as "abc", is sent as null instead
                // of failing the request.
                if (categoryId != null) {
                    try {
                        filterSearchRequest.category_id = categoryId!!.toInt()
                    } catch (e: Exception) {
                        filterSearchRequest.category_id = null
                    }
                } else {
                    filterSearchRequest.category_id = null
                }

                filterSearchRequest.page = 1
                // A null or empty search field sends an empty query string.
                if (!searchInput?.getText().isNullOrEmpty()) {

                    filterSearchRequest.q = searchInput?.getText().toString()
                } else {
                    filterSearchRequest.q = ""
                }

                filterSearchRequest.filter_offers = 0
                filterSearchRequest.filter_pure_veg = 0
                filterSearchRequest.cuisine_selected = ""

                appCache.selectedCuisines.clear()
                filterSearchRequest.sort_by = ""


                val m = ApiRequest()
                m.context = context
                // Request type 18 is shared with the apply action, so both go through the same
                // ServiceUpdateListner path.
                m.requestType = 18
                m.apiRequestData = (filterSearchRequest)
                DialogManager.showLoadingDialog(baseActivity)

                ServiceUpdateListner.getInstance(
                    baseActivity
                ).passData(m)

                dialog.dismiss()
            }
        })

        // With setCancelable(false) below, this close icon, apply and clear all are the only ways
        // out of the sheet.
        closeIcon?.setOnClickListener(DismissSheetListener(dialog))

        // Apply sends a first-page request built from the sheet's current state together with the
        // search text, location, area, city and category.
        saveFilter?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                val filterSearchRequest = RedeemOfflineListRequest()
                filterSearchRequest.unique_id = AppUtils.getAndroidId(
                    context
                )
                filterSearchRequest.app_version = AppUtils.getAppVersion(
                    context
                )
                filterSearchRequest.os = AppUtils.platformName
                filterSearchRequest.version = AppUtils.sdkVersion
                filterSearchRequest.customer_id = prefManager.user?.customer_id
                filterSearchRequest.auth_token = prefManager.user?.token
                filterSearchRequest.latitude = getLocationData(baseActivity).getLatitude()
                filterSearchRequest.longitude = getLocationData(baseActivity).getLongitude()
                filterSearchRequest.area_id = appCache.area?.id
                filterSearchRequest.city_id = appCache.city?.id
                filterSearchRequest.city =
                    getLocationData(baseActivity).getLocality()
                if (categoryId != null) {
                    try {
                        filterSearchRequest.category_id = categoryId!!.toInt()
                    } catch (e: Exception) {
                        filterSearchRequest.category_id = null
                    }
                } else {
                    filterSearchRequest.category_id = null
                }

                filterSearchRequest.page = 1
                if (!searchInput?.getText().isNullOrEmpty()) {

                    filterSearchRequest.q = searchInput?.getText().toString()
                } else {
                    filterSearchRequest.q = ""
                }

                // Joins the selected cuisine keys with commas, for example keys 2, 5 and 9 give
                // "2,5,9".
                var listString1 = ""
                for (entry in appCache.selectedCuisines) {
                    listString1 = if (listString1.isEmpty()) {
                        "$listString1${entry.key}"
                    } else {
                        listString1 + ",${entry.key}"
                    }
                }

                if (offersCheckBox.isChecked) {
                    filterSearchRequest.filter_offers = 1
                } else {
                    filterSearchRequest.filter_offers = 0
                }
                if (pureVegCheckBox.isChecked) {
                    filterSearchRequest.filter_pure_veg = 1
                } else {
                    filterSearchRequest.filter_pure_veg = 0
                }

                filterSearchRequest.cuisine_selected = listString1
                // The checked radio maps to "rating" for popularity and "distance" for anything
                // else; no selection sends an empty sort.
                if (sortGroup.checkedRadioButtonId == -1) {

                    filterSearchRequest.sort_by = ""
                } else {
                    if (sortGroup.checkedRadioButtonId == R.id.sort_by_popularity) {
                        filterSearchRequest.sort_by = "rating"
                    } else {
                        filterSearchRequest.sort_by = "distance"
                    }

                }

                val m = ApiRequest()
                m.context = context
                m.requestType = 18
                m.apiRequestData = (filterSearchRequest)
                DialogManager.showLoadingDialog(baseActivity)

                ServiceUpdateListner.getInstance(
                    baseActivity
                ).passData(m)

                dialog.dismiss()
                dialog.cancel()
            }
        })


        // Every label text comes from the spendOfflinePage section of member info.
        sortByView.text =
            AppCache.getInstance().memberInfo?.spendOfflinePage?.sort_by?.text
        titleView.text =
            AppCache.getInstance().memberInfo?.spendOfflinePage?.filters?.text
        cuisineView.text =
            AppCache.getInstance().memberInfo?.spendOfflinePage?.cuisine?.text
        pureVegCheckBox.text =
            appCache.memberInfo?.spendOfflinePage?.pure_veg?.text
        offersCheckBox.text =
            appCache.memberInfo?.spendOfflinePage?.offers_filter_option?.text
        offersView.text =
            appCache.memberInfo?.spendOfflinePage?.offers_filter_left?.text
        sortByPopularity.text =
            AppCache.getInstance().memberInfo?.spendOfflinePage?.sort_by_popularity?.text
        sortByDistance.text =
            AppCache.getInstance().memberInfo?.spendOfflinePage?.sort_by_distance?.text
        clearAll.text =
            AppCache.getInstance().memberInfo?.spendOfflinePage?.clear_all?.text
        saveFilter.text =
            AppCache.getInstance().memberInfo?.spendOfflinePage?.apply?.text

        cuisineRecyclerView.layoutManager = AppUtils.getVerticalLayoutManager(
            baseActivity
        )
        // The cuisine adapter gets the fragment's current list, and its item updates re-run the
        // enable rule through FilterUpdateListener.
        val cuisineAdapter = CuisineAdapter(
            cuisines, baseActivity
        )
        cuisineAdapter.registerListener(
            FilterUpdateListener(sortGroup, offersCheckBox, pureVegCheckBox, saveFilter, clearAll)
        )
        cuisineRecyclerView.setAdapter(cuisineAdapter)

        // The sheet opens on the sort tab. Only the sort and cuisine tab colours are set here, so
        // the offers tab and its layout keep their state from the layout file until a tab is
        // clicked.
        sortByView.setBackgroundColor(
            ContextCompat.getColor(
                TwidApplication.instance, R.color.color_white_two
            )
        )
        cuisineView.setBackgroundColor(
            ContextCompat.getColor(
                TwidApplication.instance, R.color.color_background
            )
        )


        sortByView.setOnClickListener(
            SortTabListener(sortByView, cuisineView, offersView, cuisineLayout, offersLayout, sortByLayout)
        )
        cuisineLayout?.setVisibility(View.GONE)
        sortByLayout?.setVisibility(View.VISIBLE)



        cuisineView.setOnClickListener(
            CuisineTabListener(cuisineView, sortByView, offersView, sortByLayout, offersLayout, cuisineLayout)
        )

        offersView.setOnClickListener(
            OffersTabListener(cuisineView, sortByView, offersView, sortByLayout, offersLayout, cuisineLayout)
        )

        searchQueryFilter?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Empty text restores the full list. Otherwise the cuisine name and the typed text
            // are both lowercased before comparing.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The adapter is given either the full list or a new filtered list; the stored
                // cuisines list itself is never changed.
                if (s.isEmpty()) {
                    cuisineAdapter.updateList(cuisines)
                } else {
                    val temp: MutableList<CuisineList> = mutableListOf()
                    val allCuisines = cuisines
                    // A null cuisine list gives an empty filtered list.
                    if (allCuisines != null) {
                        for (cuisine in allCuisines) {
                            if (cuisine.name!!.lowercase()
                                    .contains(s.toString().lowercase())
                            ) temp.add(cuisine)
                        }
                    }
                    cuisineAdapter.updateList(temp)
                }
            }

            override fun afterTextChanged(s: Editable) {

            }

        })

        // Sets the opening state of the apply and clear controls by the same rule as the
        // listeners: disabled only when no sort, no selected cuisine and neither box is ticked.
        // Restoring a box that was already unticked fires no listener, so this is the only place
        // that state gets set.
        if (sortGroup.checkedRadioButtonId == -1 && AppCache.getInstance().selectedCuisines.size == 0 && !offersCheckBox.isChecked && !pureVegCheckBox.isChecked) {
            saveFilter.background = ContextCompat.getDrawable(
                TwidApplication.instance, R.drawable.button_background_disabled
            )
            saveFilter.isClickable = false
            clearAll.setTextColor(ContextCompat.getColor(
                TwidApplication.instance, R.color.color_text_expiring
            ))
            clearAll.isClickable = false
        } else {
            saveFilter.background = ContextCompat.getDrawable(
                TwidApplication.instance, R.drawable.button_background
            )
            saveFilter.isClickable = true
            clearAll.setTextColor(ContextCompat.getColor(
                TwidApplication.instance, R.color.color_cerulean_blue
            ))
            clearAll.isClickable = true
        }

        dialog.setContentView(view)
        // Back presses and taps outside do not close the sheet.
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Keeps the list for the filter sheet and sets each cuisine's isSelected from its selected
     * value, nonzero meaning selected, before passing it to appCache.toggleCuisine. A null list
     * clears the AppCache selection instead.
     */
    override fun showCuisines(cuisines: MutableList<CuisineList>?) {
        this.cuisines = cuisines
        if (cuisines != null) {
            for (cuisine in cuisines) {
                cuisine.isSelected = cuisine.selected != 0
                appCache.toggleCuisine(cuisine)
            }
        } else {
            appCache.selectedCuisines.clear()
        }
    }

    /**
     * Shows a fresh result, not a later page: it hides the shimmer and resets loading so paging
     * can start again. A non-empty result fills the list; an empty or null one shows the no-result
     * layout with the image and text from member info.
     */
    override fun showBrands(
        brands: List<BrandList_data>?,
        viewType: String?,
        query: String?
    ) {
        hideShimmer()
        loading = false
        if (brands != null && !brands.isEmpty()) {
            noSearchLayout?.visibility = View.GONE
            // A new adapter is only built when the result belongs to the current search text
            if (query.isNullOrEmpty() || query == searchField?.text.toString()) {
                brandAdapter = BrandAdapter(
                    brands, baseActivity, viewType
                )
            }
            // "list" uses a vertical linear layout and any other view type, null included, uses a
            // two-column grid. GridLayoutManager extends LinearLayoutManager, so the extra grid
            // test is what lets a grid be swapped for a linear layout; a manager is replaced only
            // when its type must change.
            if (viewType != null && viewType == "list") {
                if (resultsList?.layoutManager !is LinearLayoutManager || resultsList?.layoutManager is GridLayoutManager) {
                    resultsList?.layoutManager = AppUtils.getVerticalLayoutManager(baseActivity)
                }
            } else {
                if (resultsList?.layoutManager !is GridLayoutManager) {
                    resultsList?.layoutManager = AppUtils.getGridLayoutManager(baseActivity, 2)
                }
            }
            // The presenter's listener is registered on the adapter each time, so clicks on brands
            // reach the presenter.
            brandAdapter?.registerListener(presenter?.getListener())
            resultsList?.adapter = brandAdapter
            resultsList?.visibility = View.VISIBLE
            return
        }
        noSearchLayout?.visibility = View.VISIBLE
        AppUtils.loadImage(
            baseActivity,
            appCache.memberInfo?.search_no_result_image,
            noResultImage
        )
        noResultTitle?.text = appCache.memberInfo?.search_no_result_heading
        noResultDesc?.text = appCache.memberInfo?.search_no_result_message
        resultsList?.visibility = View.GONE
    }

    /**
     * Fills the city name only while it is empty, so it never replaces a name that is already
     * shown.
     */
    override fun showLocation(lastLocationText: String) {
        if (TextUtils.isEmpty(cityName?.text.toString())) {
            cityName?.text = lastLocationText
        }
    }

    /**
     * On every resume the presenter is told loading has ended, and an available area name replaces
     * the city text.
     */
    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppUtils.setStatusBarColor(
                baseActivity,
                501
            )
        }
        presenter?.onLoadingEnd()
        if (AppUtils.getAreaName(activity) != null) {
            cityName?.text = AppUtils.getAreaName(
                activity
            )
        }
    }

    override fun onRefresh() {
        showProgress()
    }

    override fun onRetry() {
        retryLoad()
    }

    override fun onPopup(inAppPopup: InAppPopup) {
        showInAppPopup(inAppPopup)
    }

    companion object {
        fun newInstance(): SpendOfflineFragment {
           return SpendOfflineFragment()
        }
    }
}
