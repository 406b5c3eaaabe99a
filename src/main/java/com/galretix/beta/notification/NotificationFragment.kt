/*
 * Displays a paged list of notifications whose loading is driven by a NotificationPresenter
 * created in onCreateView. The presenter reports back through the NotificationView callbacks here:
 * a first page, appended pages, empty states, errors, messages and popups. The isLoadingMore flag
 * is shared between the scroll listener and these callbacks. It is set before a next page is
 * requested and cleared when a page arrives, so only one load-more request is pending at a time.
 * Swipe-to-refresh reloads the first page, and two shimmer layouts act as placeholders for the
 * first load and for load-more.
 */
package com.galretix.beta.notification

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.fashalot.R
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.databinding.FragmentNotificationBinding
import com.galretix.beta.model.InAppPopup
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.NotificationResponse
import com.galretix.beta.notification.adapter.NotificationAdapter
import com.galretix.beta.utils.AppUtils

class NotificationFragment : BaseFragment(), NotificationView, View.OnClickListener {


    /**
     * Assigned in onCreateView, so before that every presenter?. call here does nothing.
     */
    var presenter: NotificationPresenter? = null
    companion object {
        internal fun newInstance(): NotificationFragment {
            return NotificationFragment()
        }
    }


    override fun onError(errorMsg: String?) {
        this.showError(errorMsg)
    }

    override fun onNotification(message: NotificationMessage) {
        showNotification(message)

    }
    /**
     * pos is not used, and the message goes to the same display as onNotification.
     */
    override fun showRedirectScreen(pos: Int, response: NotificationMessage?) {
        showNotification(response as NotificationMessage)
    }

    /**
     * The flag is raised before the request so scroll events that come while it is pending do not
     * ask for the same page again.
     */
    private fun fetchNextPage(){
        isLoadingMore = true
        presenter?.requestNextPage()
    }


    /**
     * Shows the full-screen shimmer placeholder while the first page reloads.
     */
    override fun onRefresh() {
        shimmerContainer?.visibility = View.VISIBLE
        shimmerContainer?.startShimmer()
    }

    /**
     * Stops the animation before hiding the bottom shimmer so it does not keep running while
     * invisible.
     */
    override fun showEmptyState() {
        shimmerLoadMore?.stopShimmer()
        shimmerLoadMore?.visibility = View.GONE

    }

    override fun onRetry() {

        this.retryLoad()
    }

    override fun onEmptyState() {
        shimmerContainer?.stopShimmer()
        shimmerContainer?.visibility = View.GONE
    }

    /**
     * Reveals the bottom shimmer and starts it as the load-more placeholder.
     */
    override fun hideLoading() {
        shimmerLoadMore?.visibility = View.VISIBLE
        shimmerLoadMore?.startShimmer()
    }

    /**
     * If no first page has created the adapter yet, the appended data is dropped. The flag is
     * cleared in either case, so the next scroll can ask for another page.
     */
    override fun showMoreNotifications(data: ArrayList<NotificationResponse>?) {

        isLoadingMore = false
        adapter?.appendItems(data)

    }

    override fun onMessage(message: String?) {
        showMessage(message)
    }

    override fun showNotifications(data: ArrayList<NotificationResponse>?) {

        // A local copy of the mutable property lets the compiler smart-cast it after the null
        // check.
        var adapter = adapter
        // A null list and an empty list both lead to the empty-state branch.
        if (data != null && data.size > 0 ) {


            scrollView?.visibility = View.VISIBLE

            isLoadingMore = false

            // The first non-empty page creates the adapter, and later ones, such as after a
            // refresh, replace its items.
            if (adapter == null) {
                adapter = NotificationAdapter(data, baseActivity as Activity)
                this.adapter = adapter
            } else {
                adapter.setItems(data)
            }

            adapter = this.adapter
            // The click listener and the RecyclerView adapter are set again on every call,
            // including when the adapter already existed.
            adapter?.listener = presenter?.itemClickListener
            recyclerView?.setAdapter(adapter)
            emptyLayout?.visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE

        } else {
            scrollView?.visibility = View.GONE
            emptyLayout?.visibility = View.VISIBLE
            // The empty-state texts come from the cached notificationsPage.noData, and any missing
            // part gives null text.
            titleView?.text = appCache.memberInfo?.notificationsPage?.noData?.row1?.text
            descView?.text = appCache.memberInfo?.notificationsPage?.noData?.row2?.text
            selectButton?.text = appCache.memberInfo?.notificationsPage?.noData?.button?.text
            iconView?.setImageResource(R.drawable.ic_bell_copy)
            recyclerView?.visibility = View.GONE
        }

    }


    override fun showRefreshing() {

        // Stops the swipe-refresh spinner once a refresh has been handled.
        swipeRefresh?.setRefreshing(false)
    }


    private var recyclerView: RecyclerView? = null
    private var adapter: NotificationAdapter? = null
    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var descView: TextView? = null
    private var selectButton: Button? = null
    private var homeIcon: ImageView? = null
    private var emptyLayout: RelativeLayout? = null
    private var shimmerContainer: ShimmerFrameLayout? = null
    private var shimmerLoadMore: ShimmerFrameLayout? = null
    private var scrollView: NestedScrollView? = null
    private var swipeRefresh: SwipeRefreshLayout? = null
    /**
     * Set by the scroll listener and fetchNextPage, and cleared by showNotifications and
     * showMoreNotifications.
     */
    var isLoadingMore = false

    override fun onClick(view: View?) {
        if (view != null) {
            when (view.id) {
                R.id.button_select -> {
                    // The select button reports code 202 with a null value to valueCallback and
                    // does nothing else here.
                    valueCallback?.onValueChanged(202,null)
                }
                R.id.home_icon -> {
                    baseActivity?.onBackPressed()
                }
            }
        }


    }

    override fun onDismiss2() {
        dismissPopup()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dataBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_notification, container, false) as FragmentNotificationBinding
        val view = dataBinding.root

        // The page title is bound from the cache, and a missing value binds null.
        dataBinding.title = appCache.memberInfo?.notificationsPage?.rowLeft?.text
        trackScreen(4, "Notification Screen")
        presenter = NotificationPresenter(this,baseActivity)

        // This runs before the view fields below are assigned, so any callback the presenter makes
        // at once finds them null and its ?. calls skip them.
        presenter?.onLoadingStart()
        swipeRefresh = view.findViewById<SwipeRefreshLayout>(R.id.swipeContainer) as SwipeRefreshLayout?
        recyclerView = view.findViewById<RecyclerView>(R.id.notificationList) as RecyclerView?
        emptyLayout = view.findViewById<RelativeLayout>(R.id.empty_layout) as RelativeLayout?
        val pbar = view.findViewById<ProgressBar>(R.id.progressbar) as ProgressBar?
        iconView = view.findViewById<ImageView>(R.id.image_icon) as ImageView?
        titleView = view.findViewById(R.id.text_title) as TextView?
        shimmerContainer = view!!.findViewById(R.id.shimmer_view_container)

        shimmerLoadMore = view!!.findViewById(R.id.shimmer_load_more)
        // The load-more shimmer starts hidden and is shown only by hideLoading.
        shimmerLoadMore?.visibility = View.GONE
        descView = view.findViewById(R.id.text_desc) as TextView?
        selectButton = view.findViewById(R.id.button_select) as Button?
        scrollView = view.findViewById(R.id.nested_scroll) as NestedScrollView?
        homeIcon = view.findViewById(R.id.home_icon) as ImageView?

        selectButton?.setOnClickListener(this)

        homeIcon?.setOnClickListener(this)

        // The scroll listener below captures this same layout manager to read the item counts.
        val layoutManager = LinearLayoutManager(baseActivity, LinearLayoutManager.VERTICAL, false)
        recyclerView?.setLayoutManager(layoutManager)

        swipeRefresh?.setOnRefreshListener {
            presenter?.reloadFirstPage()
        }



        // Paging is triggered by the NestedScrollView's scroll position.
        scrollView?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, oldScrollY ->
            if (v.getChildAt(v.childCount - 1) != null) {
                // The last child's height minus the scroll view's height is the largest scrollY.
                // The check passes when within 1200 px of it while scrolling down. With content
                // 5000 and view 1800, the largest scrollY is 3200, so scrollY 2000 qualifies
                // because 2000 + 1200 >= 3200.
                if (scrollY + 1200 >= v.getChildAt(v.childCount - 1).getMeasuredHeight() - v.getMeasuredHeight() && scrollY > oldScrollY) {
                    //code to fetch more data for endless scrolling

                    val visibleItemCount = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    val pastVisiblesItems = layoutManager.findFirstVisibleItemPosition()
                    if (!isLoadingMore) {
                        // With 10 items, first visible position 5 and 3 children laid out, 3 + 5 =
                        // 8 >= 10 - 2, so the next page is fetched.
                        if (visibleItemCount + pastVisiblesItems >= totalItemCount-2) {

                                isLoadingMore = true
                                fetchNextPage()
                        }

                    }

                }
            }
        })

        return view
    }

    override fun onResume() {
        super.onResume()
        // Each resume ends the presenter's loading state, not only the first one.
        presenter?.onLoadingEnd()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppUtils.setStatusBarStyle(baseActivity, true)
        }
    }

    override fun onPopup(inApp: InAppPopup) {
        showInAppPopup(inApp)
    }

}
