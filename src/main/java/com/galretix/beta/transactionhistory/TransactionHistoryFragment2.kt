/*
 * Hosts three transaction-history tabs in a ViewPager and passes presenter results to the tab
 * fragment at a given position. onCreateView creates the TransactionHistoryPresenter and calls its
 * onLoadingStart, which calls back into refresh to build the tab adapter. onResume then registers
 * the presenter for responses and loads the current tab. Each tab fragment gets the presenter's
 * responseListener for its events, and the presenter answers through the TransactionView methods
 * here, passing the position that the guarded forwarders use to pick a fragment. Invoice URLs
 * reaching showHistory are queued with the system DownloadManager.
 */
package com.galretix.beta.transactionhistory

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.fashalot.R
import com.google.android.material.tabs.TabLayout
import com.galretix.beta.TwidApplication
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.databinding.TabLayoutBinding
import com.galretix.beta.callback.ItemCallback
import com.galretix.beta.model.History
import com.galretix.beta.model.InAppPopup
import com.galretix.beta.model.NewTransactionStatus
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.utils.AppUtils
import com.galretix.beta.utils.DebugLog
import com.galretix.beta.utils.FragmentTabAdapter

class TransactionHistoryFragment2 :BaseFragment(), TransactionView, View.OnClickListener,
    ItemCallback {

    /**
     * Created in onCreateView and null until then, so calls made through it earlier do nothing.
     */
    var presenter: TransactionHistoryPresenter? = null
        private set
    /**
     * Selected tab position, set by the page-change listener and reloaded on every onResume: 0 is
     * the today tab, 1 this month, 2 all.
     */
    var currentTab = 0
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null
    private var homeIcon: ImageView? = null
    /**
     * Built once by refresh and then reused; the forwarders below dereference it with !!, so they
     * throw if called before refresh has run.
     */
    private var pagerAdapter: FragmentTabAdapter? = null
    companion object {

        fun create(): TransactionHistoryFragment2 {
            return TransactionHistoryFragment2()
        }
    }

    override fun onRefresh() {
    }

    override fun onMessage(msg: String?) {
        showMessage(msg)
    }

    override fun onTransactionSelected(pos: Int) {
        // The count check skips positions with no tab, such as pos 3 with three tabs, so getItem
        // is not asked for a missing fragment. The presenter calls this when page 1 came back
        // without data or failed, and the tab then shows its empty state.
        if(pagerAdapter!!.count>pos) {
            val fragment =
                pagerAdapter!!.getItem(pos) as TransactionHistoryFragment
            fragment.showEmptyState()
        }
    }

    override fun onPopup(inapp: InAppPopup) {
        showInAppPopup(inapp)
    }

    override fun onNotification(message: NotificationMessage) {
        showNotification(message)
    }

    /**
     * Called by the presenter after a later page failed; only the load-more shimmer is hidden, and
     * rows already shown stay.
     */
    override fun onTransactionRemoved(pos: Int) {
        if(pagerAdapter!!.count>pos) {
            val fragment =
                pagerAdapter!!.getItem(pos) as TransactionHistoryFragment
            fragment.hideLoadMoreShimmer()
        }
    }

    /**
     * Used for page 1 results. It forwards to the tab's showTransactions.
     */
    override fun replaceTransactions(transactions: ArrayList<NewTransactionStatus>, pos: Int) {
        if(pagerAdapter!!.count>pos) {
            val fragment =
                pagerAdapter!!.getItem(pos) as TransactionHistoryFragment
            fragment.showTransactions(transactions)
        }
    }

    /**
     * Only logs, with an extra line when pos equals currentTab.
     */
    override fun onItemRemoved(pos: Int) {
        DebugLog.logger.log(
            "trans position:",
            ("$pos--viewPagerposition:$currentTab")
        )
        if(currentTab==pos)
            DebugLog.logger.log(
                "inside if trans position:",
                ("$pos--viewPagerposition:$currentTab")
            )
    }

    /**
     * Used for pages after 1. It forwards to the tab's appendTransactions.
     */
    override fun appendTransactions(transactions: ArrayList<NewTransactionStatus>, pos: Int) {
        if(pagerAdapter!!.count>pos) {
            val fragment =
                pagerAdapter!!.getItem(pos) as TransactionHistoryFragment
            fragment.appendTransactions(transactions)
        }
    }

    override fun onError(msg: String?) {
        showToast(msg)
    }

    /**
     * Does nothing for a null or empty URL. Without storage permission it only asks for it, so
     * nothing is downloaded in that call; the download starts on a later call once permission is
     * granted.
     */
    override fun showHistory(invoice: History) {
        if (!TextUtils.isEmpty(invoice.getInvoice_url())) {
            if (ContextCompat.checkSelfPermission(
                    TwidApplication.instance,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    writePermissionRequestCode
                )
            } else {
                // split returns at least one element, so this check fails only for a null URL. The
                // last element becomes the notification title: a/b/inv.pdf gives inv.pdf, and a
                // trailing slash gives an empty title.
                val filename =
                    invoice.getInvoice_url()?.split("/")
                if (!filename.isNullOrEmpty()) {
                    showToast("downloading file")
                    val downloadUri =
                        Uri.parse(invoice.getInvoice_url())
                    val request = DownloadManager.Request(downloadUri)
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        .setTitle(
                            filename[filename.size - 1]
                        )
                        .setVisibleInDownloadsUi(true)
                    // The saved name comes from lastPathSegment, which drops any query, while the
                    // title keeps it: a/b/inv.pdf?x=1 is titled inv.pdf?x=1 but saved as
                    // twid_pdf/inv.pdf under Downloads.
                    request.setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS, "twid_pdf/" + downloadUri.lastPathSegment
                    )
                    // If the fragment is detached, activity is null and this cast throws.
                    val manager =
                        (activity?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
                    manager.enqueue(request)
                }
            }
        }
    }

    private val writePermissionRequestCode = 100
    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.home_icon -> {
                    activity?.onBackPressed()
                }
            }
        }
    }

    override fun onDismiss2() {
        dismissPopup()
    }

    override fun onResume() {
        super.onResume()
        // Registers the presenter as the service listener before loadHistory sends its request, so
        // the reloaded tab's response comes back here.
        presenter?.onLoadingEnd()
        presenter?.loadHistory(currentTab)
        if (Build.VERSION.SDK_INT >= 21) {
            AppUtils.helper.setStatusBarStyle(activity, true)
        }
    }

    /**
     * Runs through presenter.onLoadingStart during onCreateView. Tabs are added only while the
     * adapter is null, in the order today, this month, all, with pageIndex 2, 1 and 0. Their
     * positions 0, 1 and 2 match the ranges that loadHistory picks. Each title is read with !!, so
     * a missing memberInfo or title text throws here.
     */
    override fun refresh() {

        if (pagerAdapter == null) {
            pagerAdapter = FragmentTabAdapter(
                childFragmentManager
            )
            var fragment = TransactionHistoryFragment()
            fragment.pageIndex = 2
            fragment.setPaginationListener(presenter?.responseListener,this)
            pagerAdapter?.addFragment(
                fragment,
                appCache.memberInfo?.allTransactionHistoryPage?.today?.text!!
            )
            fragment = TransactionHistoryFragment()
            fragment.setPaginationListener(presenter?.responseListener,this)
            fragment.pageIndex = 1
            pagerAdapter?.addFragment(
                fragment,
                appCache.memberInfo?.allTransactionHistoryPage?.thisMonth?.text!!
            )
            fragment = TransactionHistoryFragment()
            fragment.setPaginationListener(presenter?.responseListener,this)
            fragment.pageIndex = 0
            pagerAdapter?.addFragment(
                fragment,
                appCache.memberInfo?.allTransactionHistoryPage?.all?.text!!
            )
        }
        // Attaching runs on every call, so a newly inflated ViewPager also gets the kept adapter.
        viewPager?.adapter = pagerAdapter
        tabLayout?.setupWithViewPager(viewPager, true)
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // A selected tab becomes currentTab and page 1 of its range is requested; the
            // presenter then drops responses meant for other tabs.
            override fun onPageSelected(position: Int) {
                currentTab = position
                DebugLog.logger.log(
                    "tab clicked:$currentTab"
                )
                presenter?.loadHistory(position)
            }

            override fun onPageScrollStateChanged(position: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
        })
    }

    override fun onEmptyState() {

    }

    /**
     * The layout must contain home_icon, because it is dereferenced with !!. The presenter is
     * created before onLoadingStart because that call builds the tabs, which take its
     * responseListener.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: TabLayoutBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_transaction, container, false
        )
        binding.title = appCache.memberInfo?.allTransactionHistoryPage?.pageTitle?.text
        trackScreen(12, "History Screen")
        val view: View = binding.root
        tabLayout = view.findViewById(R.id.tabs)
        tabLayout?.tabGravity = TabLayout.GRAVITY_FILL
        viewPager = view.findViewById(R.id.viewpager)
        homeIcon =view.findViewById(R.id.home_icon)
        homeIcon?.visibility = View.VISIBLE
        homeIcon!!.setOnClickListener(this)
        presenter = TransactionHistoryPresenter(this,activity)
        presenter?.onLoadingStart()
        return view
    }

    override fun onRetry() {
        retryLoad()
    }

    override fun onPause() {
        super.onPause()
    }

}
