package com.galretix.beta.promo.overlay

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.databinding.WebViewBinding
import com.galretix.beta.model.InAppPopup
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.OverlayPromoCodeList
import com.galretix.beta.model.PromoCodeOverlayHeader
import com.galretix.beta.model.UploadFile
import com.galretix.beta.model.WebViewRequest
import com.galretix.beta.promo.overlay.adapter.PromoCodeAdapter
import com.galretix.beta.utils.AppUtils
import com.galretix.beta.utils.PaymentConstants
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.File

/**
 * Screen 6: loads the WebViewRequest's URL, logs it (65) and shows the promo codes the reply
 * carries in an overlay, uploads the page (68) when its URL is one of store_html_url, and hands the
 * handover URL to the server (69).
 */
class WebViewFragment : BaseFragment(), PromoOverlayView {
    companion object Factory {
        fun newInstance(): WebViewFragment {
            return WebViewFragment()
        }
    }

    private var request: WebViewRequest? = null
    private var presenter: PromoOverlayPresenter? = null
    private var webView: WebView? = null
    private var bottomSheet: LinearLayout? = null
    private var logoView: ImageView? = null
    private var titleView: TextView? = null
    private var descView: TextView? = null
    private var topBarView: TextView? = null
    private var recyclerView: RecyclerView? = null
    // Pages already uploaded on this screen, so a reload does not send them again.
    private val storedUrls = HashSet<String>()

    fun setRequest(request: WebViewRequest) {
        this.request = request
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_webview, container, false) as WebViewBinding
        binding.setRequest(request)
        val rootView = binding.root
        setContent(6, request?.title.orEmpty())
        webView = rootView.findViewById(R.id.webView)
        bottomSheet = rootView.findViewById(R.id.bottom_sheet)
        logoView = rootView.findViewById(R.id.over_lay_logo)
        titleView = rootView.findViewById(R.id.over_lay_title)
        descView = rootView.findViewById(R.id.over_lay_desc)
        topBarView = rootView.findViewById(R.id.over_lay_promo)
        recyclerView = rootView.findViewById(R.id.recyclerview)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        // The top bar opens and closes the promo code overlay.
        topBarView?.setOnClickListener {
            bottomSheet?.visibility = if (bottomSheet?.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.domStorageEnabled = true
        webView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                onPageLoaded(view, url)
            }
        }
        presenter = PromoOverlayPresenter(this, getBaseActivity())
        presenter?.handleWebViewRequest(request)
        return rootView
    }

    private fun onPageLoaded(view: WebView, url: String) {
        if (isHandoverUrl(url)) {
            presenter?.sendHtmlRedirect(url)
            return
        }
        if (!request?.inject_into_html.isNullOrEmpty()) {
            view.evaluateJavascript(request?.inject_into_html!!, null)
        }
        val storeUrls = request?.store_html_url ?: return
        if (storeUrls.none { it.isNotEmpty() && url.contains(it, true) } || !storedUrls.add(url)) {
            return
        }
        // The page is read after store_html_download_delay seconds, so scripts can finish it.
        Handler().postDelayed({
            if (webView != null) {
                view.evaluateJavascript("document.documentElement.outerHTML") { html -> uploadPage(url, html) }
            }
        }, (request?.store_html_download_delay ?: 0) * 1000L)
    }

    private fun isHandoverUrl(url: String): Boolean {
        val callbackUrl = getAppCache().memberInfo?.web_to_app_callback_url_new
        return (!callbackUrl.isNullOrEmpty() && url.endsWith(callbackUrl, true)) ||
                url.endsWith(PaymentConstants.handoverUrl, true) || url.endsWith("/web/twid-payment-handover", true)
    }

    /**
     * [html] is the JavaScript result: the page's markup as a JSON string.
     */
    private fun uploadPage(url: String, html: String?) {
        val page = Gson().fromJson(html, String::class.java) ?: return
        val file = File.createTempFile("page", ".html", context?.cacheDir ?: return)
        file.writeText(page)
        val upload = UploadFile()
        upload.file = file
        upload.requestFile = RequestBody.create(MediaType.parse("text/html"), file)
        upload.html_url = url
        upload.brand_id = request?.brand_id?.toString()
        presenter?.sendUpload(upload)
    }

    /**
     * Back goes through the page history first; false lets the activity leave the screen.
     */
    fun handleBack(): Boolean {
        if (webView?.canGoBack() == true) {
            webView?.goBack()
            return true
        }
        return false
    }

    override fun showUrl(url: String) {
        webView?.loadUrl(url)
        presenter?.sendStoreLog(url, request?.brand_id?.toString())
    }

    override fun showHeader(header: PromoCodeOverlayHeader?) {
        AppUtils.loadImage(getBaseActivity(), header?.brandLogo, logoView)
        titleView?.text = header?.brandName
        descView?.text = if (header?.cashback_text.isNullOrEmpty()) header?.promoCodeText else header?.cashback_text
    }

    override fun showTopBar() {
        topBarView?.visibility = View.VISIBLE
    }

    override fun setTopBarText(text: String?) {
        topBarView?.text = text
    }

    override fun hideTopBar() {
        topBarView?.visibility = View.GONE
    }

    override fun showPromoCodes(promoCodeOverlayHeader: List<OverlayPromoCodeList>?) {
        recyclerView?.adapter = PromoCodeAdapter(promoCodeOverlayHeader, getBaseActivity())
        bottomSheet?.visibility = if (promoCodeOverlayHeader.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun onError(message: String?) {
        showError(message)
    }

    override fun onMessage(message: String?) {
        showMessage(message)
    }

    override fun onPopup(inAppPopup: InAppPopup) {
        showPopup(inAppPopup)
    }

    override fun onNotification(notificationMessage: NotificationMessage) {
        showNotification(notificationMessage)
    }

    override fun onDismiss2() {
        dismissPopup()
    }

    override fun onRefresh() {
    }

    override fun onRetry() {
        webView?.reload()
    }

    override fun onEmptyState() {
    }

    override fun onDestroyView() {
        webView?.stopLoading()
        webView = null
        super.onDestroyView()
    }
}
