/*
 * Shows a paged list of cashback transactions, with one shimmer placeholder for the first load, a
 * second shimmer for "load more", and an empty-state layout. A host passes in two callbacks
 * through setCallbacks. Each time the fragment resumes or becomes visible, it shows the first
 * shimmer and calls loadingController.onItemRemoved(0). The first page arrives through
 * setupAdapter, later pages through appendItems, and showEmptyState switches to the empty layout.
 * When the user scrolls near the end, the loading flag is set and pagingListener.onItemUpdated(10,
 * null) is called; appendItems clears the flag, so only one page request is open at a time.
 */
package com.galretix.beta.rewards.cash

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.fashalot.R
import com.galretix.beta.IdResources
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.callback.ItemCallback
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.CashbackDetail
import com.galretix.beta.cashback.CashbackAdapter
import com.galretix.beta.utils.AppUtils

class CashHistoryFragment : BaseFragment(), View.OnClickListener, ViewCallback {
    private var transactionList: RecyclerView? = null
    private var adapter: CashbackAdapter? = null
    private var scrollView: NestedScrollView? = null
    private var emptyLayout: RelativeLayout? = null
    private var iconImage: ImageView? = null
    private var titleText: TextView? = null
    private var descText: TextView? = null
    private var selectButton: Button? = null
    private var shimmerContainer: ShimmerFrameLayout? = null
    private var loadMoreShimmer: ShimmerFrameLayout? = null
    private var pagingListener: ViewCallback? = null
    private var loadingController: ItemCallback? = null
    /**
     * True from the moment a next page is requested until appendItems runs, so continued scrolling
     * cannot fire duplicate page requests.
     */
    private var loading = false
    /**
     * These three counts are refreshed from the layout manager on each qualifying scroll event and
     * are only read by the near-end check.
     */
    private var firstVisibleItem = 0
    private var visibleItemCount = 0
    private var totalItemCount = 0


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.cash_earn_detailslayout, container, false)
        trackScreen(12, "History Screen")
        transactionList = view.findViewById(
            R.id.transaction_list
        )
        // The layout manager comes from the shared helper; setupAdapter replaces it again with a
        // new one built the same way.
        val gridLayoutManager: RecyclerView.LayoutManager =
            AppUtils.helper.createLayoutManager(getBaseActivity(), 2)
        transactionList?.layoutManager = gridLayoutManager

        scrollView = view.findViewById<NestedScrollView>(R.id.nested_scroll)
        emptyLayout = view.findViewById<RelativeLayout>(R.id.empty_layout)
        iconImage = view.findViewById<ImageView>(R.id.image_icon)
        shimmerContainer =
            view.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
        loadMoreShimmer =
            view.findViewById<ShimmerFrameLayout>(R.id.loadmore_shimmer)
        iconImage?.setImageResource(R.drawable.ic_archive_copy)
        iconImage?.visibility = View.GONE
        titleText = view.findViewById<TextView>(R.id.text_title)
        // The empty-state texts come from a chain of nullable fields, so the text is set to null
        // (shown empty) if any link is missing.
        if (titleText != null) {
            titleText!!.text =
                appCache.memberInfo?.cashback_transaction_summary?.cashback_history_no_data?.row1?.text
        }
        descText = view.findViewById<TextView>(R.id.text_desc)
        if (descText != null) {
            descText!!.text =
                appCache.memberInfo?.cashback_transaction_summary?.cashback_history_no_data?.row2?.text
        }
        selectButton = view.findViewById<Button>(R.id.button_select)
        selectButton?.visibility = View.GONE
        // Load the next page when the user scrolls down close to the end of the list
        scrollView?.setOnScrollChangeListener { v: NestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (v.getChildAt(v.childCount - 1) != null) {
                // The first condition holds within 1200 px of the bottom. Example: content 5000 px
                // tall in an 1800 px viewport gives a maximum scroll of 3200, so the check passes
                // from scrollY 2000 onward. The second condition holds only while scrolling down.
                if (scrollY + 1200 >= (v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight) && scrollY > oldScrollY) {
                    val linearLayoutManager =
                        transactionList!!.layoutManager as LinearLayoutManager?
                    visibleItemCount = linearLayoutManager!!.childCount
                    totalItemCount = linearLayoutManager.itemCount
                    firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()
                    // Example: 6 visible items starting at position 12 out of 20 gives 18 >= 18,
                    // so the next page is requested.
                    if (!loading && (visibleItemCount + firstVisibleItem) >= totalItemCount - 2) {
                        loadMoreShimmer?.visibility = View.VISIBLE
                        loadMoreShimmer?.startShimmer()
                        loading = true
                        pagingListener?.onItemUpdated(10,null)
                    }
                }
            }


        }


        return view
    }

    override fun onViewClicked(position: Int?, item: Any?, clickedView: View?) {
        // Not used in this implementation
    }

    override fun onItemUpdated(position: Int, item: Any?) {
        // Not used in this implementation
    }

    fun getLoadMoreShimmer(): ShimmerFrameLayout? {
        return loadMoreShimmer
    }

    fun hideLoadMoreShimmer() {
        loadMoreShimmer?.stopShimmer()
        loadMoreShimmer?.visibility = View.GONE
    }
    /**
     * The framework calls this when the fragment's visibility in a pager changes; becoming visible
     * restarts the loading state exactly as onResume does.
     */
    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)
        if (visible) {
            emptyLayout?.visibility = View.GONE
            showShimmer()
            loadingController?.onItemRemoved(0)
        } else {
            hideShimmer()
        }
    }

    /**
     * Hides both the list and its scroll container, so setupAdapter alone does not bring the list
     * back; hideShimmer shows the scroll view again.
     */
    fun showEmptyState() {
        hideShimmer()
        scrollView?.visibility = View.GONE
        emptyLayout?.visibility = View.VISIBLE
        transactionList?.visibility = View.GONE
    }
    override fun onClick(view: View?) {
        if (view?.id == R.id.button_select) {
            getValueCallback()!!.onValueChanged(202,null)

        }
    }

    override fun onResume() {
        super.onResume()
        // Show loading state
        emptyLayout?.visibility = View.GONE
        showShimmer()

        loadingController?.onItemRemoved(0)
    }
    /**
     * Until this is called both callbacks are null, so page requests and reload requests silently
     * do nothing.
     */
    fun setCallbacks(pagingListener: ViewCallback?, loadingController: ItemCallback?) {
        this.pagingListener = pagingListener
        this.loadingController = loadingController
    }
    private var viewCache: HashMap<Int, View?>? = null
    fun clearCachedViews() {
        viewCache?.clear()
    }
    /**
     * Looks the id up in a lazily created map and falls back to findViewById on the root view,
     * storing the result. It returns null when the fragment has no view. A null lookup is stored
     * too, but it is retried on the next call because null counts as a miss.
     */
    fun getCachedView(i: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var result = viewCache!![i]
        if (result == null) {
            if (view==null) return null
            result = view!!.findViewById(i)
            viewCache!![i] = result
        }
        return result
    }

    /**
     * Clears the cache so views from the destroyed hierarchy are not returned after the view is
     * recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.clearCachedViews()
    }


    /**
     * The progress bar, the shimmer and the loading flag are reset even for a null or empty page,
     * so a later scroll can request again. Items are added only if an adapter is already
     * installed, and the list must be an ArrayList at runtime for the cast to succeed.
     */
    fun appendItems(transactionInfoListNew: List<CashbackDetail>?) {
        // Find the progress bar inside the fragment's view
        val progressBar = getCachedView(
            IdResources.loadMore
        ) as ProgressBar?
        progressBar?.visibility = View.GONE
        // Hide Load More Shimmer
        hideLoadMoreShimmer()
        loading = false
        if (transactionInfoListNew != null && transactionInfoListNew.size > 0) {
            // Adapter already exists, append the new items
            if (transactionList?.adapter != null) {
                val adapter = transactionList?.adapter as CashbackAdapter
                adapter.addItems(transactionInfoListNew as ArrayList<CashbackDetail>)
            }
        }
    }

    /**
     * Builds a new layout manager and adapter each time, discarding any earlier items. The list
     * must be a non-null ArrayList, otherwise the cast throws. The adapter receives this fragment
     * through handleEvent.
     */
    fun setupAdapter(transactionInfoList: List<CashbackDetail>?) {
        if (transactionList != null) {
            transactionList!!.layoutManager= AppUtils.helper.createLayoutManager(activity,2)
        }
        adapter = CashbackAdapter(
            transactionInfoList as ArrayList<CashbackDetail>,
            activity
        )
        adapter!!.handleEvent(this)
        transactionList?.adapter = adapter
    }

    /**
     * hideShimmer and showShimmer toggle the shimmer and the scroll view as a pair, so only one of
     * them is visible at a time.
     */
    fun hideShimmer() {
        shimmerContainer?.stopShimmer()
        shimmerContainer?.visibility = View.GONE

        scrollView?.visibility = View.VISIBLE
    }

    fun showShimmer() {
        shimmerContainer?.visibility = View.VISIBLE
        shimmerContainer?.startShimmer()
        scrollView?.visibility = View.GONE
    }

}
