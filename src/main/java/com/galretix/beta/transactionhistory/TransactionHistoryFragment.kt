/*
 * Shows the member's transaction history as a vertical list inside a scroll view, with a
 * full-screen shimmer placeholder while loading, an empty state whose texts come from the app
 * cache, and scroll-triggered paging. The host should call setPaginationListener first, then
 * showTransactions for the first page and either appendTransactions or hideLoadMoreShimmer after
 * each later request, using showEmptyState when there is nothing to list. The scroll listener sets
 * isLoading and asks paginationListener for more. The flag stays set until appendTransactions or
 * hideLoadMoreShimmer clears it, so only one page request is in flight at a time.
 */
package com.galretix.beta.transactionhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.fashalot.R
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.callback.ItemCallback
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.NewTransactionStatus
import com.galretix.beta.transactions.TransactionAdapter
import com.galretix.beta.utils.DebugLog

class TransactionHistoryFragment : BaseFragment(),
    View.OnClickListener {

    /**
     * Uses a LinearLayoutManager set in onCreateView; the scroll listener casts to that type, so
     * swapping in another layout manager breaks paging.
     */
    private var transactionList: RecyclerView? = null
    private var loadMoreProgress: ProgressBar? = null
    private var scrollView: NestedScrollView? = null
    private var emptyLayout: RelativeLayout? = null
    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var descView: TextView? = null
    private var selectButton: Button? = null
    private var shimmerContainer: ShimmerFrameLayout? = null
    /**
     * Public so the host can reach it; it is shown while a next page is requested and hidden by
     * showTransactions, appendTransactions and hideLoadMoreShimmer.
     */
    var loadMoreShimmer: ShimmerFrameLayout? = null

    /**
     * Set through setPaginationListener; while it is null, reaching the end sends no page request.
     */
    private var paginationListener: ViewCallback? = null

    // Pagination related properties
    private var isLoading: Boolean = false

    /**
     * These three are refreshed from the layout manager on each downward scroll near the bottom,
     * just before the end-of-list check.
     */
    private var firstVisibleItem: Int = 0
    private var visibleItemCount: Int = 0
    private var totalItemCount: Int = 0
    /**
     * Public and only logged here; the host is expected to keep it current.
     */
    var pageIndex: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val root = inflater.inflate(R.layout.fragment_new_transaction_history, container, false)
        trackScreen(12, "History Screen")
        transactionList = root.findViewById(R.id.transaction_list)

        val gridLayoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // Attach the layout manager to the recycler view
        transactionList?.layoutManager = gridLayoutManager

        loadMoreProgress = root.findViewById(R.id.loadMore)
        scrollView = root.findViewById(R.id.nested_scroll)
        emptyLayout = root.findViewById(R.id.empty_layout)
        iconView = root.findViewById(R.id.image_icon)
        shimmerContainer = root.findViewById(R.id.shimmer_view_container)
        loadMoreShimmer = root.findViewById(R.id.loadmore_shimmer)
        iconView?.setImageResource(R.drawable.ic_archive_copy)

        titleView = root.findViewById(R.id.text_title)
        // Each safe call yields null if any level of the cached member info is missing, and a null
        // text leaves the TextView empty.
        titleView?.text = appCache.memberInfo?.transactionPage?.noData?.row1?.text

        descView = root.findViewById(R.id.text_desc)
        descView?.text = appCache.memberInfo?.transactionPage?.noData?.row2?.text

        selectButton = root.findViewById(R.id.button_select)
        selectButton?.text = appCache.memberInfo?.transactionPage?.noData?.button?.text
        // The tap is handled in onClick, which switches on the view id.
        selectButton!!.setOnClickListener(this)

        // The placeholder stays until showTransactions or showEmptyState calls hideShimmer.
        showShimmer()

        DebugLog.logger.log("inside details:" + pageIndex)

        scrollView?.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, oldScrollY ->
                val view = v.getChildAt(v.childCount - 1)
                if (view != null) {
                    val diff =
                        view.measuredHeight - v.measuredHeight // Difference b/w scroll height and actual view
                    // This fires within 1200 pixels of the bottom: with 5000 px of content in a
                    // 2000 px viewport, diff is 3000, so scrollY 1800 triggers (1800 + 1200 >=
                    // 3000).
                    if (scrollY + 1200 >= diff) {
                        // Only downward scrolling can start a request, so bouncing upward near the
                        // end sends nothing.
                        if (scrollY > oldScrollY) {
                            // Scrolling down
                            val layoutManager =
                                transactionList?.layoutManager!! as LinearLayoutManager
                            visibleItemCount = layoutManager.childCount
                            totalItemCount = layoutManager.itemCount
                            firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

                            if (!isLoading) {
                                // The request starts when the visible range reaches the last two
                                // items: first 8 plus 10 visible is 18, which is at least 20 total
                                // minus 2.
                                if (firstVisibleItem + visibleItemCount >= totalItemCount - 2) {
                                    // End reached, load more data
                                    loadMoreShimmer?.visibility = View.VISIBLE
                                    loadMoreShimmer?.startShimmer()
                                    // Set before notifying the listener so later scroll events
                                    // skip the request; appendTransactions or hideLoadMoreShimmer clears it.
                                    isLoading = true
                                    // Only a request signal is sent; which page to fetch is left
                                    // to the host.
                                    paginationListener?.onItemUpdated(10, null)
                                }
                            }
                        }
                    }
                }
            })
        return root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button_select -> {
                // The callback comes from BaseFragment and is dereferenced with !!, so the host
                // must have set it before the button is tapped.
                callback!!.onValueChanged(202, null)
            }
        }
    }

    /* This method populate the transaction history array */
    fun showTransactions(arrayList: ArrayList<NewTransactionStatus>?) {
        // Clears both shimmers, then replaces any existing adapter with a new TransactionAdapter
        // over the list. A null or empty list only hides the list and does not show emptyLayout,
        // which is showEmptyState's job.
        loadMoreProgress?.visibility = View.GONE
        loadMoreShimmer?.stopShimmer()
        loadMoreShimmer?.visibility = View.GONE
        hideShimmer()
        if (arrayList != null && arrayList.size > 0) {
            view?.findViewById<LinearLayout>(R.id.trans_layout)?.visibility = View.VISIBLE
            emptyLayout?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.card_layout)?.visibility = View.VISIBLE
            view?.findViewById<LinearLayout>(R.id.layout_top)?.visibility = View.VISIBLE
            transactionList?.visibility = View.VISIBLE
            val adapter = TransactionAdapter(arrayList, requireContext())
            transactionList?.adapter = adapter
        } else {
            transactionList?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.trans_layout)?.visibility = View.GONE
        }
    }

    /* This method append the transaction history array */
    fun appendTransactions(transactionArray: java.util.ArrayList<NewTransactionStatus>?) {
        // isLoading is cleared before the size check, so an empty page still ends the load. Items
        // are added only when an adapter already exists, and the cast expects the
        // TransactionAdapter set by showTransactions.
        loadMoreProgress?.visibility = View.GONE
        loadMoreShimmer?.stopShimmer()
        loadMoreShimmer?.visibility = View.GONE
        isLoading = false
        if (transactionArray != null && transactionArray.size > 0) {
            val adapter = transactionList?.adapter
            adapter?.let { (it as TransactionAdapter).addItems(transactionArray) }
        }
    }

    fun hideLoadMoreShimmer() {
        // Lets the host end a page request that brought no data, so the next scroll can request
        // again.
        isLoading = false
        loadMoreShimmer?.stopShimmer()
        loadMoreShimmer?.visibility = View.GONE
    }

    fun showShimmer() {
        // The view is looked up at call time; during onCreateView getView() is still null, so only
        // scrollView is hidden on that first call.
        shimmerContainer?.visibility = View.VISIBLE
        shimmerContainer?.startShimmer()
        view?.findViewById<NestedScrollView>(R.id.trans_full)?.visibility = View.GONE
        scrollView?.visibility = View.GONE
    }

    fun hideShimmer() {
        shimmerContainer?.stopShimmer()
        shimmerContainer?.visibility = View.GONE
        // This reverses showShimmer by making the scroll view and trans_full visible again.
        scrollView?.visibility = View.VISIBLE
        view?.findViewById<NestedScrollView>(R.id.trans_full)?.visibility = View.VISIBLE
    }

    fun showEmptyState() {
        hideShimmer()
        // Runs after hideShimmer because hideShimmer makes scrollView and trans_full visible
        // again; these lines then hide them for the empty state.
        scrollView?.visibility = View.GONE
        emptyLayout?.visibility = View.VISIBLE
        view?.findViewById<LinearLayout>(R.id.trans_layout)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.card_layout)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.layout_top)?.visibility = View.GONE
        view?.findViewById<NestedScrollView>(R.id.trans_full)?.visibility = View.GONE
        transactionList?.visibility = View.GONE
    }

    fun setPaginationListener(listener: ViewCallback?, listener2: ItemCallback?) {
        // Only the first argument is stored.
        paginationListener = listener
    }
}
