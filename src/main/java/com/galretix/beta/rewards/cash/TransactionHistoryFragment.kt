/*
 * Shows a transaction list inside a fragment and switches its screen between a shimmer
 * placeholder, the scrolling list and an empty-state panel. Host code first passes in two
 * callbacks through bind. It then delivers the first page through showTransactions and later pages
 * through updateTransactions. Scrolling near the bottom sets the loading flag, shows a footer
 * shimmer and calls presenter.onItemUpdated(10, null), and updateTransactions clears that flag
 * again. Resuming or hiding the fragment puts the placeholder back and calls
 * itemCallback.onItemRemoved(1).
 */
package com.galretix.beta.rewards.cash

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
import com.galretix.beta.IdResources
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.callback.ItemCallback
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.NewTransactionStatus
import com.galretix.beta.transactions.TransactionAdapter

class TransactionHistoryFragment : BaseFragment(), View.OnClickListener {

    private var transactionList: RecyclerView? = null
    private var loadMoreProgress: ProgressBar? = null
    private var nestedScroll: NestedScrollView? = null
    private var emptyLayout: RelativeLayout? = null
    private var iconImage: ImageView? = null
    private var titleText: TextView? = null
    private var descText: TextView? = null
    private var selectButton: Button? = null
    private var shimmerContainer: ShimmerFrameLayout? = null
    private var loadMoreShimmer: ShimmerFrameLayout? = null
    private var presenter: ViewCallback? = null

    /**
     * Exposes the footer shimmer so host code can start or stop it directly, and returns null
     * before onCreateView has run.
     */
    fun getLoadMoreShimmer(): ShimmerFrameLayout? {
        return loadMoreShimmer
    }

    fun hideLoadMoreShimmer() {
        loadMoreShimmer?.stopShimmer()
        loadMoreShimmer?.visibility = View.GONE
    }

    /**
     * Stays true from a load-more trigger until updateTransactions runs, so only one page request
     * is open at a time; if updateTransactions is never called, no later scroll triggers another
     * request.
     */
    private var loading = false
    private var firstVisible = 0
    private var visibleCount = 0
    private var totalCount = 0
    private var itemCallback: ItemCallback? = null

    /**
     * Hiding resets the screen to the placeholder and notifies itemCallback, while showing again
     * only calls showContent, which reveals whatever list or empty state was last set.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            emptyLayout?.visibility = View.GONE
            showShimmer()
            itemCallback?.onItemRemoved(1)
        } else {
            showContent()
        }
    }

    fun showEmptyState() {
        showContent()
        nestedScroll?.visibility = View.GONE
        emptyLayout?.visibility = View.VISIBLE
        // These IdResources lookups run against the current root view each time; before
        // onCreateView returns or after the view is destroyed, view is null and every line here
        // does nothing.
        view?.findViewById<LinearLayout>(IdResources.trans_layout)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(IdResources.card_layout)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(IdResources.layout_top)?.visibility = View.GONE

        view?.findViewById<NestedScrollView>(IdResources.trans_full)?.visibility = View.GONE
        transactionList?.visibility = View.GONE
    }

    override fun onClick(view: View?) {
        // getValueCallback() is asserted non-null, so a click on this button throws if no value
        // callback is available.
        if (view != null && view.id == R.id.button_select) {
            getValueCallback()!!.onValueChanged(202, null)
        }
    }

    override fun onResume() {
        super.onResume()
        emptyLayout?.visibility = View.GONE
        // Each resume shows the placeholder again until the host delivers data through
        // showTransactions or showEmptyState.
        showShimmer()
        itemCallback?.onItemRemoved(1)
    }

    fun showTransactions(list: ArrayList<NewTransactionStatus>?) {
        loadMoreProgress?.visibility = View.GONE
        loadMoreShimmer?.stopShimmer()
        loadMoreShimmer?.visibility = View.GONE
        showContent()
        // A null or empty list hides the list section but does not show the empty-state panel;
        // that happens only through showEmptyState.
        if (list != null && list.size > 0) {
            view?.findViewById<LinearLayout>(IdResources.trans_layout)?.visibility = View.VISIBLE
            transactionList?.visibility = View.VISIBLE
            // A new adapter replaces the old one on every call, so pages added earlier through
            // updateTransactions are dropped.
            transactionList?.adapter = TransactionAdapter(list, context)
        } else {
            transactionList?.visibility = View.GONE
            view?.findViewById<LinearLayout>(IdResources.trans_layout)?.visibility = View.GONE
        }
    }

    fun updateTransactions(list: ArrayList<NewTransactionStatus>?) {
        hideLoadMoreShimmer()
        // The flag is cleared even when the page is empty or no adapter exists yet, which lets the
        // next scroll near the bottom try again.
        loading = false
        if (list != null && list.size > 0) {
            // If showTransactions has not set an adapter yet, the page is silently discarded.
            if (transactionList?.adapter != null) {
                (transactionList?.adapter as TransactionAdapter).addItems(list)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_new_transaction_history, container, false)
        trackScreen(12, "History Screen")
        transactionList = rootView.findViewById<RecyclerView>(R.id.transaction_list)
        // Orientation 1 is LinearLayoutManager.VERTICAL, with items not reversed.
        val layoutManager = LinearLayoutManager(context, 1, false)

        transactionList?.layoutManager = layoutManager

        loadMoreProgress = rootView.findViewById<ProgressBar>(R.id.loadMore)
        nestedScroll = rootView.findViewById<NestedScrollView>(R.id.nested_scroll)
        emptyLayout = rootView.findViewById<RelativeLayout>(R.id.empty_layout)
        iconImage = rootView.findViewById<ImageView>(R.id.image_icon)
        shimmerContainer = rootView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
        loadMoreShimmer = rootView.findViewById<ShimmerFrameLayout>(R.id.loadmore_shimmer)

        iconImage?.setImageResource(R.drawable.ic_archive_copy)
        iconImage?.visibility = View.GONE

        val textTitle = rootView.findViewById<TextView>(R.id.text_title)
        titleText = textTitle
        if (textTitle != null) {
            // Any null link in this appCache chain leaves the title text null.
            textTitle.text = appCache.memberInfo?.cashback_transaction_summary?.transaction_history_no_data?.row1?.text
        }
        val textDesc = rootView.findViewById<TextView>(R.id.text_desc)
        descText = textDesc
        if (textDesc != null) {
            textDesc.text = appCache.memberInfo?.cashback_transaction_summary?.transaction_history_no_data?.row2?.text
        }

        val buttonSelect = rootView.findViewById<Button>(R.id.button_select)
        selectButton = buttonSelect
        selectButton?.visibility = View.GONE

        // Requests the next page once the user scrolls down close to the end of the list
        nestedScroll?.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // The last child of the scroll view holds the scrolling content, so its measured
                // height minus the viewport height is the largest scrollY.
                val childAt = v.getChildAt(v.childCount - 1)
                if (childAt != null) {
                    // This fires within 1200 px of the bottom; with content 5000 and viewport
                    // 1000, scrollY must be at least 2800.
                    if (scrollY + 1200 >= childAt.measuredHeight - v.measuredHeight) {
                        // Only downward scrolls count, so scrolling back up near the bottom never
                        // triggers a request.
                        if (scrollY > oldScrollY) {
                            // This throws if the list or its layout manager is missing.
                            val layoutManager2 = transactionList?.layoutManager!! as LinearLayoutManager
                            visibleCount = layoutManager2.childCount
                            totalCount = layoutManager2.itemCount
                            firstVisible = layoutManager2.findFirstVisibleItemPosition()
                            // For example, 8 visible items starting at position 10 out of 20 gives
                            // 18 >= 18, so a request is made.
                            if (!loading && visibleCount + firstVisible >= totalCount - 2) {
                                loadMoreShimmer?.visibility = View.VISIBLE
                                loadMoreShimmer?.startShimmer()
                                loading = true
                                presenter?.onItemUpdated(10, null)
                            }
                        }
                    }
                }
            }
        })
        return rootView
    }

    /**
     * showContent and showShimmer are opposites, and each one toggles the same shimmer and scroll
     * containers.
     */
    fun showContent() {
        shimmerContainer?.stopShimmer()
        shimmerContainer?.visibility = View.GONE
        nestedScroll?.visibility = View.VISIBLE
        view?.findViewById<NestedScrollView>(IdResources.trans_full)?.visibility = View.VISIBLE
    }

    /**
     * Until this is called, both callbacks are null and the load-more request and the itemCallback
     * notifications are skipped without error.
     */
    fun bind(presenter1: ViewCallback?, presenter2: ItemCallback?) {
        presenter = presenter1
        itemCallback = presenter2
    }

    fun showShimmer() {
        shimmerContainer?.visibility = View.VISIBLE
        shimmerContainer?.startShimmer()
        view?.findViewById<NestedScrollView>(IdResources.trans_full)?.visibility = View.GONE
        nestedScroll?.visibility = View.GONE
    }
}
