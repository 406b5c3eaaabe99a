/*
 * Shows the customer's invoices and downloads a chosen one through the system DownloadManager.
 * onCreateView binds the layout and looks up its views before it creates an InvoicePresenter and
 * starts the load, so every view field is set before the first callback. The presenter then drives
 * the screen through the InvoiceView methods: a shimmer placeholder while loading, then either a
 * list adapter or an empty layout filled from cached member texts. The adapter gets the presenter
 * as its listener, and the presenter's onItemUpdated calls back into showInvoiceDownload.
 */
package com.galretix.beta.invoice

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.fashalot.R
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.cache.AppCache
import com.galretix.beta.databinding.FragmentMyinvoicesBinding
import com.galretix.beta.model.InAppPopup
import com.galretix.beta.model.InvoiceResponse
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.invoices.adapter.InvoiceAdapter
import com.galretix.beta.utils.AppUtils

class MyInvoicesFragment : BaseFragment(), InvoiceView {

    companion object {
        fun newInstance(): MyInvoicesFragment {
            return MyInvoicesFragment()
        }
    }

    private var presenter: InvoicePresenter? = null
    private var invoiceRecyclerView: RecyclerView? = null
    private var adapter: InvoiceAdapter? = null
    private var homeIcon: ImageView? = null
    private var emptyIcon: ImageView? = null
    private var emptyLayout: RelativeLayout? = null
    private var titleText: TextView? = null
    private var descText: TextView? = null
    private var selectButton: Button? = null
    private var shimmerView: ShimmerFrameLayout? = null
    /**
     * Request code sent with the storage permission request in showInvoiceDownload.
     */
    private val PERMISSION_REQUEST_CODE = 100

    /**
     * The presenter calls this just before the invoice request is sent, and onEmptyState undoes
     * it.
     */
    override fun onRefresh() {
        shimmerView?.visibility = View.VISIBLE
        shimmerView?.startShimmer()
    }

    override fun onRetry() {
        retryLoad()
    }

    /**
     * Only stops and hides the shimmer; showInvoiceList is what shows the empty layout.
     */
    override fun onEmptyState() {
        shimmerView?.stopShimmer()
        shimmerView?.visibility = View.GONE
    }

    override fun onError(message: String?) {
        showToast(message)
    }

    override fun onPopup(inAppPopup: InAppPopup) {
        showInAppPopup(inAppPopup)
    }

    override fun onNotification(data: NotificationMessage) {
        showNotification(data)
    }

    override fun onMessage(message: String?) {
        showMessage(message)
    }

    /**
     * Leaves the screen the same way as the back button.
     */
    override fun onSessionExpired() {
        hostActivity?.onBackPressed()
    }

    override fun onDismiss2() = dismissPopup()

    /**
     * Builds a fresh adapter on each call and gives it the presenter as its ViewCallback. A null
     * or empty list hides the list and fills the empty layout from AppCache's no_invoice_data, and
     * any missing piece of that chain sets null text.
     */
    override fun showInvoiceList(data: ArrayList<InvoiceResponse>?) {
        if (data != null && data.size > 0) {
            adapter = InvoiceAdapter(data, hostActivity)
            adapter?.listener = presenter?.asListener()
            invoiceRecyclerView?.adapter = adapter
            emptyLayout?.visibility = View.GONE
            invoiceRecyclerView?.visibility = View.VISIBLE
        } else {
            invoiceRecyclerView?.visibility = View.GONE
            emptyLayout?.visibility = View.VISIBLE
            titleText?.text = AppCache.getInstance().memberInfo?.no_invoice_data?.row1?.text
            descText?.text = AppCache.getInstance().memberInfo?.no_invoice_data?.row2?.text
            selectButton?.text = AppCache.getInstance().memberInfo?.no_invoice_data?.button?.text
            emptyIcon?.setImageResource(R.drawable.ic_archive_copy)
        }
    }

    override fun onResume() {
        super.onResume()
        // The status bar change applies only on Lollipop and later, and runs each time the screen
        // resumes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppUtils.helper.setLightStatusBar(hostActivity, true)
        }
    }

    override fun showInvoiceDownload(invoice: InvoiceResponse?) {
        // A null invoice, or a null or empty link, does nothing.
        if (!invoice?.invoice_link.isNullOrEmpty()) {
            // hostActivity must be attached here because of the !!. Without the storage
            // permission, this call only asks for it and returns, so the download runs only on a
            // later call once permission is granted.
            if (ContextCompat.checkSelfPermission(hostActivity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), PERMISSION_REQUEST_CODE)
            } else {
                val list = invoice?.invoice_link?.split("/")
                if (list != null && list.isNotEmpty()) {
                    showToast("downloading file")
                    val uri: Uri = Uri.parse(invoice?.invoice_link)
                    val request = DownloadManager.Request(uri)
                    // Allows the download over mobile data or Wi-Fi, with the two combined as bit
                    // flags.
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

                    // The title is everything after the last slash, query included. For a link
                    // ending "/files/inv.pdf?v=2" it is "inv.pdf?v=2", while the saved name below
                    // comes from lastPathSegment. A link ending in a slash gives an empty title.
                    request.setTitle(list[list.size - 1])

                    request.setVisibleInDownloadsUi(true)
                    // The file goes to Downloads/examplepay_pdf, named from the parsed path instead,
                    // so that link is saved as "inv.pdf".
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "examplepay_pdf/" + uri.lastPathSegment)

                    (hostActivity?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dataBinding = DataBindingUtil.inflate<ViewDataBinding>(inflater,
                R.layout.fragment_myinvoices, container, false) as FragmentMyinvoicesBinding
        val view = dataBinding.root
        // The title text comes from the cached member info and stays null if any part of that
        // chain is missing.
        dataBinding.title = appCache().memberInfo?.invoiceList?.pageTitle?.text

        trackScreen(16, "Invoice Screen")
        invoiceRecyclerView = view.findViewById(R.id.invoice_list)
        emptyLayout = view.findViewById(R.id.empty_layout)
        emptyIcon = view.findViewById(R.id.image_icon)
        titleText = view.findViewById(R.id.text_title)
        descText = view.findViewById(R.id.text_desc)
        selectButton = view.findViewById(R.id.button_select)
        shimmerView = view.findViewById(R.id.shimmer_view_container)

        invoiceRecyclerView?.layoutManager = AppUtils.helper.getVerticalLayoutManager(hostActivity)

        homeIcon = view.findViewById(R.id.home_icon)

        // The home icon and the empty-state button below both just go back.
        homeIcon?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                hostActivity?.onBackPressed()
            }
        })

        selectButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                hostActivity?.onBackPressed()
            }
        })

        val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)

        // Created only after every view lookup above, because onLoadingEnd immediately calls
        // onRefresh, which needs shimmerView.
        presenter = InvoicePresenter(this, hostActivity)
        presenter?.onLoadingEnd()

        return view
    }

    /**
     * Only delegates to the base class, so the presenter and view fields keep their values.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
