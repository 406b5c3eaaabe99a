/*
 * Base for the app's fragments: it takes the host activity and, when the host implements
 * ValueCallback2, its callback during attach, then reports events back as numbered codes through
 * onValueChanged, onValueRemoved and onTextChanged. Shared state lives in the AppCache and
 * PrefManager singletons. When AppCache.memberInfo is empty it is refilled from stored data, and
 * onCreate copies the member's callback URL into PaymentConstants.handoverUrl. showInAppPopup
 * builds a full-screen dialog held in DialogManager's secondary slot from one of four layouts; in
 * HTML popups, finished page URLs that match a handover URL are posted to the server by
 * sendHtmlRedirect. onResume reports the screen recorded by setContent to analytics, and shortly
 * afterwards replays a failed call once the no-connection screen has been left.
 */
package com.galretix.beta.base

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.facebook.shimmer.ShimmerFrameLayout
import com.fashalot.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.galretix.beta.cache.AppCache
import com.galretix.beta.cache.PrefManager
import com.galretix.beta.callback.ValueCallback2
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.InAppPopup
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.model.WebViewRequest
import com.galretix.beta.model.htmlRedirectRq
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.utils.AppUtils
import com.galretix.beta.utils.DialogManager
import com.galretix.beta.utils.LocationHelper
import com.galretix.beta.utils.PaymentConstants

@Suppress("NAME_SHADOWING")
open class BaseFragment : Fragment() {
    val tagName = "BaseFragment"
    /**
     * Set in onAttach only when the host implements ValueCallback2, and cleared in onDetach. Every
     * send checks it for null, so events raised without a host are dropped silently.
     */
    protected var callback: ValueCallback2? = null
    /**
     * Cached host activity. onAttach fills it, or appCompatActivity fills it lazily, and onDetach
     * clears it. onResume does nothing while it is null.
     */
    private var appActivityRef: AppCompatActivity? = null
    //app for events loging
    private var itemId: Int = 0
    private var timer: CountDownTimer? = null
    /**
     * Obtained in onCreate from the activity, or null if there was none then. Only onResume uses
     * it.
     */
    private var firebaseAnalytics: FirebaseAnalytics? = null
    private var contentType: String = ""
    /**
     * Compared with popup_type, ignoring case, to choose the WebView variant of the small and
     * large popups.
     */
    private var htmlType: String = "html"


    /**
     * Every store accessor in this class returns this same process-wide AppCache.instance.
     */
    fun getAppCache(): AppCache {
        return AppCache.instance
    }

    fun getCallbackListener(): ValueCallback2? {
        return callback
    }

    fun getPrefManager(): PrefManager {
        return PrefManager.instance
    }

    // Names the screens use for the stores and for the host's callback.
    val appCache: AppCache @JvmName("appCacheValue") get() = getAppCache()
    fun appCache() = getAppCache()
    val prefManager: PrefManager @JvmName("prefManager") get() = getPrefManager()
    val valueCallback: ValueCallback2? @JvmName("valueCallback") get() = callback
    fun getValueCallback() = callback

    /**
     * Sends code 203 with no payload, the same code handleSessionExpired sends once the session is
     * cleared. Does nothing when no callback is attached.
     */
    fun notifyDataReset() {
        if (callback != null) {
            callback!!.onValueChanged(203, null)
        }
    }

    /**
     * Sends code 209 with no payload. retryLoad goes through here, so both share the null-callback
     * check.
     */
    fun notifyDataRefresh() {
        if (callback != null) {
            callback!!.onValueChanged(209, null)
        }
    }

    fun clearDialogs() {
        DialogManager.dismissAll()
    }

    /**
     * Forwards AppCache's pending notification with code 215, the same code the popup buttons use.
     * This method does not clear the pending value, so calling it twice sends the message twice.
     */
    fun showPendingNotification() {
        if (getAppCache().pendingNotification != null && callback != null) {
            callback!!.onValueChanged(215, AppCache.instance.pendingNotification!!)
        }
    }

    /**
     * Hands DialogManager the current host, which is null when the fragment has no activity.
     */
    fun showDialogsWithActivity() {
        DialogManager.setActivity(appCompatActivity)
    }

    /**
     * Builds a new full-screen dialog for inApp and shows it in place of any earlier one in
     * DialogManager's secondary slot. popup_style, compared ignoring case, chooses the layout:
     * small, large or cashback, with any other value, null included, falling to the brand layout.
     * The small and large layouts switch to a WebView when popup_type is html. Action buttons send
     * the host a NotificationMessage built from the popup with code 215. Terms links send a
     * WebViewRequest through onValueRemoved with code 6.
     */
    open fun showInAppPopup(inApp: InAppPopup) {
        if (timer != null) {
            timer!!.cancel()
        }
        // With no host the popup is dropped before anything is touched, so an earlier popup stays
        // open.
        if (appCompatActivity == null)
            return
        // The earlier popup is closed before its slot is overwritten; once replaced, DialogManager
        // could no longer reach it to dismiss it.
        DialogManager.peekSecondaryDialog()?.dismiss()
        // All later steps read this dialog back through peekSecondaryDialog, so every branch acts
        // on this instance.
        DialogManager.storeSecondaryDialog(Dialog(appCompatActivity!!, R.style.dialog))
        // requestFeature must run before setContentView, which every branch calls next. Called
        // after content has been added, the window throws.
        DialogManager.peekSecondaryDialog()!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        // The size is set once the decor is installed: installing a floating window's decor resets it to wrap_content.
        DialogManager.peekSecondaryDialog()!!.window!!.decorView
        DialogManager.peekSecondaryDialog()!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if (inApp.popup_style.equals("small", ignoreCase = true)) {
            DialogManager.peekSecondaryDialog()?.setContentView(R.layout.dialog_inapp)
            //checking if the popup is small
            val title = DialogManager.peekSecondaryDialog()!!.findViewById<TextView>(R.id.title)!!
            val description = DialogManager.peekSecondaryDialog()!!.findViewById<TextView>(R.id.description)!!
            val button = DialogManager.peekSecondaryDialog()!!.findViewById<TextView>(R.id.button)!!
            val tnc = DialogManager.peekSecondaryDialog()!!.findViewById<TextView>(R.id.tnc)!!
            val close = DialogManager.peekSecondaryDialog()!!.findViewById<ImageView>(R.id.close)!!
            val rocket = DialogManager.peekSecondaryDialog()!!.findViewById<ImageView>(R.id.rocket)!!
            val layout = DialogManager.peekSecondaryDialog()!!.findViewById<ConstraintLayout>(R.id.layout)!!
            val html_content = DialogManager.peekSecondaryDialog()!!.findViewById<ConstraintLayout>(R.id.html_content)!!
            //second layout to show html content
            val html_text = DialogManager.peekSecondaryDialog()!!.findViewById<WebView>(R.id.html_text)!!
            // Closing only dismisses the dialog; no code is sent to the host.
            close.setOnClickListener {
                DialogManager.peekSecondaryDialog()?.dismiss()
            }
            // For small and large popups, canBeCancelled only shows or hides the close icon.
            // Back-button cancel is switched off for them further down in every case.
            close.visibility = if (inApp.canBeCancelled) View.VISIBLE else View.GONE
            // Only a popup_type of html, in any letter case, chooses the WebView. A null, empty or
            // other value shows the text layout.
            if (inApp.popup_type.isNullOrEmpty().not() && inApp.popup_type.equals(htmlType, ignoreCase = true)) {
                //if popup type is html content
                layout.visibility = View.GONE
                html_content.visibility = View.VISIBLE
                rocket.visibility = View.GONE
                // Wide viewport together with overview mode zooms the page out so its width fits
                // the dialog.
                html_text.settings.javaScriptEnabled = true;
                // This client is replaced two statements later by the one that takes effect.
                html_text.webViewClient = WebViewClient()
                html_text.settings?.loadWithOverviewMode = true;
                html_text.settings?.useWideViewPort = true;
                html_text.setWebViewClient(object : WebViewClient() {
                    // Each finished URL counts as a return to the app if it ends with the member's
                    // web_to_app_callback_url_new. Failing that, it counts if it ends with
                    // PaymentConstants.handoverUrl or the fixed handover path; all comparisons
                    // ignore case. A matching URL is posted through sendHtmlRedirect while the
                    // dialog stays open. Example: with the new callback URL unset, a page ending
                    // in the handover path in capitals still matches.
                    override fun onPageFinished(view: WebView, url: String) {
                        var isMaybeCallback = false
                        if (getAppCache().memberInfo?.web_to_app_callback_url_new != null) {
                            isMaybeCallback =
                                url.endsWith(getAppCache().memberInfo?.web_to_app_callback_url_new.orEmpty(), ignoreCase = true)
                        }
                        val isS2SHandoverUrl = if (isMaybeCallback.not()) {
                            (url.endsWith(PaymentConstants.handoverUrl, true) || url.endsWith("/web/twid-payment-handover", true))
                        } else true
                        if (isS2SHandoverUrl) {
                            sendHtmlRedirect(url)
                        }

                    }

                    // Every link is loaded inside this WebView instead of going to another app.
                    // Returning true tells the WebView this code has handled the navigation.
                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                        view.loadUrl(url)
                        return true
                    }
                })
                html_text.loadUrl(inApp.html_url.orEmpty())
            } else {
                //if popup type is not html
                layout.visibility = View.VISIBLE
                html_content.visibility = View.GONE
                rocket.visibility = View.VISIBLE
                title.text = inApp.title
                description.text = inApp.description
                // The terms link appears only when terms_url is set, which is what lets its click
                // handler assert the URL with !!.
                tnc.visibility = if (inApp.terms_url.isNullOrEmpty()) View.GONE else View.VISIBLE
                tnc.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        val wvr = WebViewRequest(inApp.title, inApp.terms_url!!)
                        if (getCallbackListener() != null) {
                            // Code 6 goes through onValueRemoved, not onValueChanged. The dialog
                            // is dismissed after the host has been told.
                            getCallbackListener()!!.onValueRemoved(6, wvr)
                        }
                        DialogManager.peekSecondaryDialog()?.dismiss()
                    }
                })
                // In the small layout the button dismisses the dialog before notifying the host,
                // the reverse of the other layouts. The host receives the popup's message data,
                // image, redirect screen id, redirect URL and title.
                button.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        val nm = NotificationMessage()
                        nm.messageData = inApp.messageData
                        nm.imageUrl = inApp.image
                        nm.screenId = inApp.redirect_screen_id
                        nm.screenUrl = inApp.redirect_url
                        nm.title = inApp.title
                        DialogManager.peekSecondaryDialog()?.dismiss()
                        if (getCallbackListener() != null) {
                            getCallbackListener()!!.onValueChanged(215, nm)
                        }
                    }
                })
                button.text = inApp.buttonTitle

            }
            // Small and large popups can be left only through their own controls, because
            // back-button cancel is disabled here.
            DialogManager.peekSecondaryDialog()?.setCancelable(false)
            // show is skipped for a finishing activity, where adding a dialog window can fail with
            // a bad token.
            if (appCompatActivity != null)
                if (appCompatActivity!!.isFinishing.not())
                    DialogManager.peekSecondaryDialog()?.show()

        } else if (inApp.popup_style.equals("large", ignoreCase = true)) {
            // The large layout adds an offer image and two brand logos. Its HTML area replaces the
            // whole content layout rather than sitting beside it.
            DialogManager.peekSecondaryDialog()?.setContentView(R.layout.dialog_inapp_large)
            //checking if popup demanded is large type
            val title = DialogManager.peekSecondaryDialog()!!.findViewById<TextView>(R.id.title)!!
            val description = DialogManager.peekSecondaryDialog()!!.findViewById<TextView>(R.id.description)!!
            val button = DialogManager.peekSecondaryDialog()!!.findViewById<TextView>(R.id.button)!!
            val tnc = DialogManager.peekSecondaryDialog()!!.findViewById<TextView>(R.id.tnc)!!
            val left_logo = DialogManager.peekSecondaryDialog()!!.findViewById<ImageView>(R.id.left_logo)!!
            val right_logo = DialogManager.peekSecondaryDialog()!!.findViewById<ImageView>(R.id.right_logo)!!
            val image = DialogManager.peekSecondaryDialog()!!.findViewById<ImageView>(R.id.image)!!
            val layout = DialogManager.peekSecondaryDialog()!!.findViewById<ConstraintLayout>(R.id.layout)!!
            val html_layout = DialogManager.peekSecondaryDialog()!!.findViewById<RelativeLayout>(R.id.html_layout)!!
            val html_text = DialogManager.peekSecondaryDialog()!!.findViewById<WebView>(R.id.html_text)!!
            val close = DialogManager.peekSecondaryDialog()!!.findViewById<ImageView>(R.id.close)!!
            val rl_logo = DialogManager.peekSecondaryDialog()!!.findViewById<RelativeLayout>(R.id.image_logo)!!
            val rl_right_logo = DialogManager.peekSecondaryDialog()!!.findViewById<RelativeLayout>(R.id.right_layout)!!
            close.setOnClickListener {
                DialogManager.peekSecondaryDialog()?.dismiss()
            }
            close.visibility = if (inApp.canBeCancelled) View.VISIBLE else View.GONE
            if (inApp.popup_type.isNullOrEmpty().not() && inApp.popup_type.equals(htmlType, ignoreCase = true)) {
                //if popup type is html content
                layout.visibility = View.GONE
                html_layout.visibility = View.VISIBLE
                html_text.settings.javaScriptEnabled = true;
                html_text.webViewClient = WebViewClient()
                html_text.settings?.loadWithOverviewMode = true;
                html_text.settings?.useWideViewPort = true;
                html_text.setWebViewClient(object : WebViewClient() {
                    // Same end-of-URL test as in the small popup, with the same handover paths.
                    override fun onPageFinished(view: WebView, url: String) {
                        var isMaybeCallback = false
                        if (getAppCache().memberInfo?.web_to_app_callback_url_new != null) {
                             isMaybeCallback =
                                url.endsWith(getAppCache().memberInfo?.web_to_app_callback_url_new.orEmpty(), ignoreCase = true)
                        }
                        val isS2SHandoverUrl = if (isMaybeCallback.not()) {
                            (url.endsWith(PaymentConstants.handoverUrl, true) || url.endsWith("/web/twid-payment-handover", true))
                        } else true
                        if (isS2SHandoverUrl) {
                            sendHtmlRedirect(url)
                        }
                    }

                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                        view.loadUrl(url)
                        return true
                    }
                })
                html_text.loadUrl(inApp.html_url.orEmpty())
            } else {
                //if popup type is not html
                layout.visibility = View.VISIBLE
                html_layout.visibility = View.GONE
                // Each logo row is hidden when its URL is missing. Otherwise AppUtils.loadImage
                // fills the image view inside that row.
                if (inApp.brand_logo.isNullOrEmpty()) {
                    rl_logo.visibility = View.GONE
                } else {
                    rl_logo.visibility = View.VISIBLE
                    AppUtils.loadImage(appCompatActivity, inApp.brand_logo!!, left_logo)
                }

                if (inApp.sponsoring_brand_logo.isNullOrEmpty()) {
                    rl_right_logo.visibility = View.GONE
                } else {
                    rl_right_logo.visibility = View.VISIBLE
                    AppUtils.loadImage(appCompatActivity, inApp.sponsoring_brand_logo, right_logo)
                }

                // Without an image URL, the bundled offer_image drawable is shown so the slot is
                // never empty.
                if (inApp.image.isNullOrEmpty()) {
                    image.setImageResource(R.drawable.offer_image)
                } else {
                    AppUtils.loadImage(appCompatActivity, inApp.image!!, image)
                }
                title.text = inApp.title
                description.text = inApp.description
                tnc.visibility = if (inApp.terms_url.isNullOrEmpty()) View.GONE else View.VISIBLE
                tnc.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        val wvr = WebViewRequest(inApp.title, inApp.terms_url!!)
                        if (getCallbackListener() != null) {
                            getCallbackListener()!!.onValueRemoved(6, wvr)
                        }
                        DialogManager.peekSecondaryDialog()?.dismiss()
                    }
                })
                // Here the host is notified before the dialog is dismissed.
                button.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        val nm = NotificationMessage()
                        nm.messageData = inApp.messageData
                        nm.imageUrl = inApp.image
                        nm.screenId = inApp.redirect_screen_id
                        nm.screenUrl = inApp.redirect_url
                        nm.title = inApp.title
                        if (getCallbackListener() != null) {
                            getCallbackListener()!!.onValueChanged(215, nm)
                        }
                        DialogManager.peekSecondaryDialog()?.dismiss()
                    }
                })
                button.text = inApp.buttonTitle
            }
            DialogManager.peekSecondaryDialog()?.setCancelable(false)
            if (appCompatActivity != null)
                if (appCompatActivity!!.isFinishing.not())
                    DialogManager.peekSecondaryDialog()?.show()
        } else if (inApp.popup_style.equals("cashback", ignoreCase = true)) {
            // The cashback layout has no HTML variant and no close icon. Its texts are copied as
            // given, without hiding empty fields as the brand layout does.
            DialogManager.peekSecondaryDialog()?.setContentView(R.layout.inapp_cashback)
            //find all elements for cashback popup
            val title = DialogManager.peekSecondaryDialog()!!.findViewById<TextView>(R.id.title)!!
            val description = DialogManager.peekSecondaryDialog()!!.findViewById<TextView>(R.id.description)!!
            val btn1 = DialogManager.peekSecondaryDialog()!!.findViewById<Button>(R.id.btn1)!!
            val btn2 = DialogManager.peekSecondaryDialog()!!.findViewById<Button>(R.id.btn2)!!
            val brand_logo = DialogManager.peekSecondaryDialog()!!.findViewById<ImageView>(R.id.brand_logo)!!
            val cashback = DialogManager.peekSecondaryDialog()!!.findViewById<TextView>(R.id.cashback)!!
            val timer_text = DialogManager.peekSecondaryDialog()!!.findViewById<TextView>(R.id.timer)!!
            val imgCurr = DialogManager.peekSecondaryDialog()!!.findViewById<ImageView>(R.id.ic_money)!!
            //setting up the elements to show
            title.text = inApp.title
            description.text = inApp.description
            btn1.text = inApp.buttonTitle
            btn2.text = inApp.secondary_button_title
            cashback.text = inApp.cashback_text
            timer_text.text = inApp.cashback_unlocks_at_text
            if (inApp.cashback_currency_image.isNullOrEmpty()) {
                imgCurr.visibility = View.GONE
            } else {
                imgCurr.visibility = View.VISIBLE
                AppUtils.loadImage(appCompatActivity, inApp.cashback_currency_image, imgCurr)
            }

            //second button hides the dialog
            btn2.setOnClickListener { DialogManager.peekSecondaryDialog()?.dismiss() }
            //open a link and hide the dialog
            btn1.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val nm = NotificationMessage()
                    nm.messageData = inApp.messageData
                    nm.imageUrl = inApp.image
                    nm.screenId = inApp.redirect_screen_id
                    nm.screenUrl = inApp.redirect_url
                    nm.title = inApp.title
                    if (getCallbackListener() != null) {
                        getCallbackListener()!!.onValueChanged(215, nm)
                    }
                    // Only btn1 cancels the timer; closing through btn2 or the back button leaves
                    // it as it is.
                    timer?.cancel()
                    DialogManager.peekSecondaryDialog()?.dismiss()
                }
            })
            //check for the brand logo
            if (inApp.image.isNullOrEmpty()) {
                // INVISIBLE keeps the logo's space in the layout, unlike the GONE used for missing
                // images elsewhere.
                brand_logo.visibility = View.INVISIBLE
            } else {
                AppUtils.loadImage(appCompatActivity, inApp.image!!, brand_logo)
                brand_logo.visibility = View.VISIBLE
            }
            // In the cashback and brand layouts, canBeCancelled controls back-button cancel, while
            // the small and large popups always set it to false.
            DialogManager.peekSecondaryDialog()?.setCancelable(inApp.canBeCancelled)
            if (appCompatActivity != null)
                if (appCompatActivity!!.isFinishing.not())
                    DialogManager.peekSecondaryDialog()?.show()
        } else {
            // Any popup_style other than small, large or cashback, null included, ends up in this
            // brand layout.
            DialogManager.peekSecondaryDialog()?.setContentView(R.layout.inapp_brand)
            //find all elements
            val blink_icon = DialogManager.peekSecondaryDialog()!!.findViewById<ImageView>(R.id.blink_icon)!!
            val top_brand_image = DialogManager.peekSecondaryDialog()!!.findViewById<TextView>(R.id.top_brand_image)!!
            val brand_logo = DialogManager.peekSecondaryDialog()!!.findViewById<ImageView>(R.id.brand_logo)!!
            val sponser_brand_logo = DialogManager.peekSecondaryDialog()!!.findViewById<ImageView>(R.id.sponser_brand_logo)!!
            val brand_title = DialogManager.peekSecondaryDialog()!!.findViewById<TextView>(R.id.brand_title)!!
            val brand_desc = DialogManager.peekSecondaryDialog()!!.findViewById<TextView>(R.id.brand_desc)!!
            val button = DialogManager.peekSecondaryDialog()!!.findViewById<Button>(R.id.button)!!
            val top_heading_layout = DialogManager.peekSecondaryDialog()!!.findViewById<RelativeLayout>(R.id.top_heading_layout)!!
            // Shimmer effecrt initialization
            val shimmer_brand_logo = DialogManager.peekSecondaryDialog()!!.findViewById<ShimmerFrameLayout>(R.id.shimmer_effect_brand_logo)!!
            val shimmer_image = DialogManager.peekSecondaryDialog()!!.findViewById<ShimmerFrameLayout>(R.id.shimmer_effect_image)!!

            if (inApp.top_heading.isNullOrEmpty()) {
                top_heading_layout.visibility = View.GONE
            } else {
                top_heading_layout.visibility = View.VISIBLE
                top_brand_image.text = inApp.top_heading
                // The blink icon fades from full opacity to 10% over one second, then reverses,
                // and repeats for as long as the view is shown.
                val anim = AlphaAnimation(1.0f, 0.1f)
                anim.duration = 1000
                anim.interpolator = LinearInterpolator()
                anim.repeatCount = Animation.INFINITE
                anim.repeatMode = Animation.REVERSE
                blink_icon.startAnimation(anim)
            }
            //check if brand logo is available then load the image
            if (inApp.brand_logo.isNullOrEmpty()) {
                // Both the logo and its shimmer placeholder are hidden. When a URL exists,
                // loadImageWithShimmer receives both views.
                brand_logo.visibility = View.GONE
                shimmer_brand_logo.visibility = View.GONE
            } else {
                brand_logo.visibility = View.VISIBLE
                AppUtils.loadImageWithShimmer(appCompatActivity, inApp.brand_logo!!, brand_logo, shimmer_brand_logo)
            }

            // In this layout the image field fills the sponsor logo, whereas the large layout uses
            // it as the offer picture and the cashback layout as the brand logo.
            if (inApp.image.isNullOrEmpty()) {
                sponser_brand_logo.visibility = View.GONE
                shimmer_image.visibility = View.GONE
            } else {
                sponser_brand_logo.visibility = View.VISIBLE
                AppUtils.loadImageWithShimmer(appCompatActivity, inApp.image!!, sponser_brand_logo, shimmer_image)
            }
            //setting up brand title
            if (inApp.title.isNullOrEmpty()) {
                // Title, description and button are each hidden when empty, so a brand popup can
                // show just its heading and logos.
                brand_title.visibility = View.GONE
            } else {
                brand_title.visibility = View.VISIBLE
                brand_title.text = inApp.title
            }

            //setting up brand desc
            if (inApp.description.isNullOrEmpty()) {
                brand_desc.visibility = View.GONE
            } else {
                brand_desc.visibility = View.VISIBLE
                brand_desc.text = inApp.description
            }
            //setting up button title
            if (inApp.buttonTitle.isNullOrEmpty()) {
                button.visibility = View.GONE
            } else {
                button.text = inApp.buttonTitle
                button.visibility = View.VISIBLE
            }
            //button click
            button.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val nm = NotificationMessage()
                    nm.messageData = inApp.messageData
                    nm.imageUrl = inApp.image
                    nm.screenId = inApp.redirect_screen_id
                    nm.screenUrl = inApp.redirect_url
                    nm.title = inApp.title
                    if (getCallbackListener() != null) {
                        getCallbackListener()!!.onValueChanged(215, nm)
                    }
                    DialogManager.peekSecondaryDialog()?.dismiss()
                }
            })
            DialogManager.peekSecondaryDialog()?.setCancelable(inApp.canBeCancelled)
            if (appCompatActivity != null)
                if (appCompatActivity!!.isFinishing.not())
                    DialogManager.peekSecondaryDialog()?.show()
        }
    }

    /**
     * True only when msg is a String equal to the text exactly, with case counting. null gives
     * false, and a non-null msg of another type throws at the cast.
     */
    fun isNoInternetError(msg: Any?): Boolean {
        return "No Internet Connection".equals(msg as String?)
    }

    /**
     * Closes whatever popup is still in DialogManager's secondary slot, whichever fragment opened
     * it, and swallows any exception thrown by the dismiss.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            DialogManager.peekSecondaryDialog()?.dismiss()
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Dropping both references stops events from reaching a host that is going away. A later read
     * of appCompatActivity tries to refill the cache from activity, which is null once detached.
     */
    override fun onDetach() {
        super.onDetach()
        callback = null
        appActivityRef = null
    }

    /**
     * Returns the cached host, filling the cache from activity on first use. A failed cast is
     * caught and yields null. Once cached, the same host is returned until onDetach clears it.
     */
    val appCompatActivity: AppCompatActivity?
        get() {
            var appCompatActivity: AppCompatActivity? = null
            try {
                if (appActivityRef == null) {
                    appActivityRef = activity as AppCompatActivity?
                }
                appCompatActivity = appActivityRef
            } catch (e: Exception) {
            }
            return appCompatActivity
        }

    // Names the screens use for the host activity; all read appCompatActivity.
    val hostActivity: AppCompatActivity? @JvmName("hostActivityValue") get() = appCompatActivity
    fun hostActivity() = appCompatActivity
    fun getHostActivity() = appCompatActivity
    val baseActivity: AppCompatActivity? @JvmName("baseActivityValue") get() = appCompatActivity
    fun baseActivity() = appCompatActivity
    fun getBaseActivity() = appCompatActivity
    val mActivity: AppCompatActivity? @JvmName("mActivity") get() = appCompatActivity
    fun getmActivity() = appCompatActivity
    val appActivity: AppCompatActivity? @JvmName("appActivity") get() = appCompatActivity
    fun activityOrNull() = appCompatActivity

    /**
     * The callback is set only when the host implements ValueCallback2, so any other host receives
     * none of the codes this class sends.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            appActivityRef = context as AppCompatActivity
        }
        if (context is ValueCallback2) {
            callback = context
        }
    }

    /**
     * Restores memberInfo from PrefManager's stored data when the cache has lost it. Then the
     * member's web_to_app_callback_url becomes PaymentConstants.handoverUrl, the value the popup
     * WebViews compare against. A null callback URL leaves the previous value in place.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (getAppCache().memberInfo == null) {
            getAppCache().memberInfo = getPrefManager().staticData
        }
        if (AppCache.instance.memberInfo?.web_to_app_callback_url != null) {
            PaymentConstants.handoverUrl = AppCache.instance.memberInfo?.web_to_app_callback_url!!
        }
        firebaseAnalytics = if (activity != null) FirebaseAnalytics.getInstance(activity!!) else null
    }

    //locations
    fun createLocationHelper(activity: Activity): LocationHelper {
        return LocationHelper(activity)
    }

    /**
     * All three return a new LocationHelper on each call; nothing is cached, so each caller holds
     * its own instance.
     */
    fun getLocation(activity: Activity?) = LocationHelper(activity)
    fun getLocationData(activity: Activity?) = LocationHelper(activity)
    fun getLocationHelper(activity: Activity?) = LocationHelper(activity)

    override fun onPause() {
        super.onPause()
        onPauseHook()
    }

    /**
     * Runs after super.onPause. It is empty here, so subclasses override it only when they have
     * pause work.
     */
    open fun onPauseHook() {
    }

    /**
     * Does nothing unless a host is cached and the fragment is attached. Otherwise it restores
     * memberInfo as onCreate does, logs select_content and the current screen using setContent's
     * values, tells the host through onTextChanged, and after 400 ms checks whether a failed call
     * should be replayed.
     */
    override fun onResume() {
        super.onResume()
        if (appActivityRef == null || activity == null || isDetached) {
            return
        }

        if (getAppCache().memberInfo == null) {
            getAppCache().memberInfo = getPrefManager().staticData
        }
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.ITEM_ID, itemId.toString())
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType)
        if (firebaseAnalytics != null) firebaseAnalytics?.logEvent("select_content", params)
        // contentType doubles as the analytics screen name, so both reports use the same value.
        firebaseAnalytics!!.setCurrentScreen(activity!!, contentType, null /* class override */)
        if (callback != null) {
            callback!!.onTextChanged(itemId, contentType)
        }
        // Handler() binds to the looper of the calling thread, which for onResume is the main
        // thread, so the delayed check runs there too.
        val handler = Handler()
        handler.postDelayed({
            val pageIndex: Int? = AppCache.instance.pageIndex
            // Back from 31 (the previous screen), the failed call is replayed; not while 31 shows.
            if (pageIndex == 31 && AppCache.instance.retryCount != 31) {
                // Example: pageIndex 31 with retryCount 5 calls retryCall. retryCount 31, or any
                // pageIndex other than 31, skips it.
                ServiceUpdateListner.getInstance(activity).retryCall()
            }
        }, 400)
    }

    /**
     * Receives the outcome of the request sendHtmlRedirect posts. On success,
     * redirect_message_data that AppUtils turns into a NotificationMessage is sent to the host
     * with code 215. Loading and failure callbacks are empty, so a failed post has no effect on
     * the UI.
     */
    private val apiProgressListener: ApiProgressListener = object : ApiProgressListener {
        override fun onSuccessResponse(apiRequest: ApiRequest, resultResponse: ResultResponse<*>) {
            if (AppUtils.toNotificationMessage(resultResponse.redirect_message_data) != null) {
                sendNotification(AppUtils.toNotificationMessage(resultResponse.redirect_message_data))
            }
        }

        override fun onLoadingStart() {}

        override fun onLoadingEnd() {}

        override fun onFailureResponse(apiRequest: ApiRequest, response: ResultResponse<*>) {}
    }

    //send request on server
    fun sendHtmlRedirect(access_url: String) {
        // The request carries the device id, app version, platform and SDK version, the stored
        // user's customer_id and token (null when no user is stored), and the finished URL. It is
        // sent with request type 69. The context must be an Activity: a null context fails at !!,
        // and another type fails at the cast.
        val htmlData = htmlRedirectRq()
        htmlData.unique_id = AppUtils.getAndroidId(context!! as Activity)
        htmlData.app_version = AppUtils.getAppVersion(context!! as Activity)
        htmlData.os = AppUtils.platformName
        htmlData.version = AppUtils.getSdkVersion()
        htmlData.customer_id = getPrefManager().user?.customer_id
        htmlData.auth_token = getPrefManager().user?.token
        htmlData.access_url = access_url
        val request = ApiRequest()
        request.context = context
        request.apiRequestData = htmlData
        request.requestType = 69
        // apiProgressListener is a field, so every redirect this fragment posts reports to the
        // same listener.
        request.listner = apiProgressListener
        ServiceUpdateListner.getInstance(context!! as Activity).passData(request)
    }

    /**
     * A null message is still passed to the host; without a callback nothing happens.
     */
    fun sendNotification(nm: NotificationMessage?) {
        if (callback != null) {
            callback!!.onValueChanged(215, nm)
        }
    }

    // What the screens call to report to the user; each hands on to the helper that does it.
    open fun showNotification(notificationMessage: NotificationMessage) = sendNotification(notificationMessage)
    /**
     * showPopup goes through the open showInAppPopup, so a subclass that overrides showInAppPopup
     * changes showPopup too.
     */
    open fun showPopup(inApp: InAppPopup) = showInAppPopup(inApp)
    open fun dismissPopup() = DialogManager.dismissSecondaryDialog()
    open fun showMessage(message: String?) = showToast(message)
    open fun showError(message: String?) = showErrorToast(message)
    /**
     * The progress dialog is tied to appCompatActivity, which is null when the fragment has no
     * host.
     */
    open fun showProgress() = DialogManager.showProgress(appCompatActivity)
    open fun hideProgress() = DialogManager.dismissProgress()

    //visibility of Toast
    fun showErrorToast(msg: String?) {
        // Shows a long custom toast from toast_msg_error along the bottom edge, stretched across
        // the width. A null or empty message, or a missing host, shows nothing, and any exception
        // is swallowed.
        try {
            if (msg.isNullOrEmpty().not() && appCompatActivity != null) {
                // Inflated with no parent, so the root's layout parameters are not resolved
                // against any container.
                val layout: View = (appCompatActivity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.toast_msg_error, null)

                // set a message
                val text = layout.findViewById<View>(R.id.custom_toast_message) as TextView
                text.text = msg

                // Toast...
                val toast: Toast?
                toast = Toast(appCompatActivity)
                toast.setDuration(Toast.LENGTH_LONG)
                toast.setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0, 0)
                // A custom view needs a Toast built with the constructor, since makeText supplies
                // its own text view.
                toast.view = layout
                toast.show()
            }
        } catch (e: java.lang.Exception) {
        }
    }


    //visibility of toast
    @SuppressLint("InflateParams")
    open fun showToast(msg: String?) {
        // Works like showErrorToast but uses the toast_msg layout. Unlike showErrorToast it is
        // open, so subclasses may replace it.
        try {
            if (!msg.isNullOrEmpty() && appCompatActivity != null) {
                val layout: View = (appCompatActivity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.toast_msg, null)

                // set a message
                val text = layout.findViewById<View>(R.id.custom_toast_message) as TextView
                text.text = msg

                // Toast...
                val toast: Toast?
                toast = Toast(appCompatActivity)
                toast.setDuration(Toast.LENGTH_LONG)
                toast.setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0, 0)
                toast.view = layout
                toast.show()
            }
        } catch (e: Exception) {
            //ignore
        }
    }

    /**
     * Only stores the values; they are reported at the next onResume. Calling it after the screen
     * has already resumed therefore takes effect on the following resume.
     */
    fun setContent(id: Int, refs: String) {
        contentType = refs
        itemId = id
    }

    fun trackScreen(id: Int, refs: String) = setContent(id, refs)

    /** A call that failed for want of a connection: open the no-connection screen (31) unless it shows; its return replays the call. */
    fun retryLoad() = notifyDataRefresh()

    // profile: the session has ended (the server says the login is no longer valid); clears it as the logout does and shows login (203).
    open fun handleSessionExpired() {
        // The stored user is removed first, then the remaining preferences, then the in-memory
        // cache. The host is told only after all three are cleared.
        getPrefManager().setUser(null as com.galretix.beta.model.UserResponse?)
        getPrefManager().clearPrefs()
        getAppCache().clear()
        callback?.onValueChanged(203, null)
    }

}
