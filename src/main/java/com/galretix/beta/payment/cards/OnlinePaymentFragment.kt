/*
 * Runs the online payment screen. It builds payment tabs from the lists the presenter hands back
 * and lets the user choose cash or online. A chosen new card, saved card, bank, wallet or UPI
 * address becomes a Razorpay options object, which is submitted into the embedded WebView.
 * PaymentPresenter drives the screen through the PaymentView callbacks, while the fragment holds
 * the lists, amount and precheckout id that every submit reads. Results reach
 * paymentResultListener, which builds an OnlinePaymentRequest for the presenter and drops the
 * Razorpay instance. A local "backpressed" broadcast, registered between onResume and onPause,
 * decides whether back leaves the screen or asks before cancelling a running payment.
 */
package com.galretix.beta.payment.cards

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.facebook.shimmer.ShimmerFrameLayout
import com.fashalot.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.razorpay.PaymentResultListener
import com.razorpay.Razorpay
import com.galretix.beta.TwidApplication
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.cache.AppCache
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.databinding.OnlinePaymentFragmentBinding
import com.galretix.beta.model.AddCardModel
import com.galretix.beta.model.DebitCardResponse
import com.galretix.beta.model.InAppPopup
import com.galretix.beta.model.Netbanking
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.OnlinePaymentRequest
import com.galretix.beta.model.PaymentOptionRequest
import com.galretix.beta.model.PaymentOptionsResponse
import com.galretix.beta.model.PaymentTabModel
import com.galretix.beta.model.UpiModel
import com.galretix.beta.model.Wallet
import com.galretix.beta.payment.checkout.tabs.DebitCardFragment
import com.galretix.beta.payment.checkout.tabs.DebitCardListFragment
import com.galretix.beta.payment.checkout.tabs.NetbankingFragment
import com.galretix.beta.payment.checkout.tabs.UpiFragment
import com.galretix.beta.payment.checkout.tabs.WalletFragment
import com.galretix.beta.utils.AppUtils.Companion.helper
import com.galretix.beta.utils.DebugLog
import com.galretix.beta.utils.DialogManager
import com.galretix.beta.utils.PaymentConstants.accessor
import com.galretix.beta.utils.PinEntryEditText
import com.galretix.beta.utils.SwipeButton

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import org.json.JSONObject

/**
 * The presenter calls back into this class through PaymentView, and the tab fragments call it when
 * the user picks a method. View references are looked up once, on the first onCreateView, and kept
 * in the fields below.
 */
class OnlinePaymentFragment : BaseFragment(), PaymentView {

    private var onlineImage: ImageView? = null
    private var cashImage: ImageView? = null
    /**
     * Doubles as the "payment running" flag: it is set by initRazorpay and cleared after every
     * result or cancel, and the back receiver tests it for null to choose between leaving and
     * asking.
     */
    var razorpay: Razorpay? = null
    /**
     * Filled by the presenter through setPrecheckoutId. It is copied into the "notes" of every
     * Razorpay submit, into every OnlinePaymentRequest, and into paymentOptionRequest before the
     * coupon screen opens.
     */
    var precheckoutId: String? = null
        private set
    private var onlineLayout: ConstraintLayout? = null
    private var cashLayout: ConstraintLayout? = null
    var swipeButton: SwipeButton? = null
        private set
    private var offerText: TextView? = null

    /**
     * Holds the swipe-to-pay button. It is hidden whenever the WebView takes over the screen and
     * shown again on cancel or by showContent.
     */
    var buttonBottomLayout: ConstraintLayout? = null
        private set

    private var contentLayout: ConstraintLayout? = null
    private var frameLayout: FrameLayout? = null

    private var scrollView: ScrollView? = null
    private var emptyLayout: RelativeLayout? = null

    private var titleText: TextView? = null

    private var descText: TextView? = null
    private var selectButton: Button? = null
    private var cashText: TextView? = null
    private var onlineText: TextView? = null
    private var couponDiscountTitleText: TextView? = null
    private var couponDiscountText: TextView? = null
    private var closeIcon: ImageView? = null

    private var resultIcon: ImageView? = null
    private var shimmerView: ShimmerFrameLayout? = null

    private var encryptedImage: ImageView? = null
    private var row1Image: ImageView? = null
    private var row2Image: ImageView? = null
    private var row3Image: ImageView? = null
    private var row4Image: ImageView? = null
    private var row5Image: ImageView? = null

    /**
     * Must be set by the caller before the first onCreateView. Only then does the new presenter
     * start the options request with it, and its checkout_type is copied into result requests.
     */
    var paymentOptionRequest: PaymentOptionRequest? = null
    private var paymentOptionsResponse: PaymentOptionsResponse? = null
    var selectedTab: Int = 0
    /**
     * Rebuilt from scratch on every Razorpay result, so it only ever holds the last reported
     * outcome.
     */
    var onlinePaymentRequest: OnlinePaymentRequest? = null

    var presenter: PaymentPresenter? = null
        private set
    private var totalAmountText: TextView? = null
    private var totalGalreTixText: TextView? = null
    private var remainingPayText: TextView? = null
    private var promoLayout: ConstraintLayout? = null
    private var tabLayout: TabLayout? = null
    var webView: WebView? = null
        private set
    /**
     * These five lists are stored as the presenter delivers them and are read only in
     * showTabContent. A tab shown before its list arrives gets null.
     */
    private var debitCards: ArrayList<DebitCardResponse>? = null
    private var savedCards: ArrayList<DebitCardResponse>? = null
    private var netbankings: ArrayList<Netbanking>? = null
    private var wallets: ArrayList<Wallet>? = null
    private var upiList: ArrayList<UpiModel>? = null
    /**
     * Sent as the "amount" option on every submit. A null value is sent as 0 through the `?: 0`
     * fallbacks.
     */
    private var amount : Int? = 0
    /**
     * Non-null after the first onCreateView, which makes later calls reuse the same view tree
     * instead of looking views up again.
     */
    private var rootView: View? = null
    private var backButton: ImageView? = null

    /**
     * Lazily creates the single Razorpay instance and binds it to the WebView. Because both result
     * callbacks and the cancel path set razorpay to null, each new attempt after one of those gets
     * a fresh instance. changeApiKey runs on every call, including when the instance already
     * exists.
     */
    private fun initRazorpay() {
        if (razorpay == null) {
            razorpay = Razorpay(activity, "YOUR_RAZORPAY_KEY_ID")
            // Submit renders the gateway's pages into this WebView, which is why every submit path
            // makes the WebView visible and hides the bottom bar first.
            razorpay?.setWebView(webView)
        }
        razorpay?.changeApiKey("YOUR_RAZORPAY_KEY_ID")
    }

    // Handles the back key: leaves the screen, or asks before cancelling a running payment
    private val paymentReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, i: Intent) {
            val action = i.action
            // Broadcasts without an action are ignored.
            if (TextUtils.isEmpty(action)) {
                return
            }

            action?.let {
                if (action.equals("backpressed", ignoreCase = true)) {
                    try {
                        // No Razorpay instance and no visible WebView means nothing is in
                        // progress. The receiver reports to the callback listener and goes back
                        // without a dialog.
                        if (razorpay == null && (webView == null || webView?.visibility != View.VISIBLE)) {
                            getCallbackListener()?.onValueChanged(207, 225)
                            getmActivity()?.onBackPressed()
                            return
                        } else {
                            // Dialog texts come from the cached member info. Any missing level of
                            // the chain passes null for that text.
                            val cancelPopup =
                                AppCache.getInstance().memberInfo?.onlinepaymentpopup?.cancelpopup
                            val cancelLeft =
                                AppCache.getInstance().memberInfo?.onlinepaymentpopup?.cancelpopup?.row3

                            DialogManager.showDialog(
                                getmActivity(),
                                cancelPopup?.row1?.text,
                                cancelPopup?.row2?.text,
                                cancelLeft?.row_left?.text,
                                cancelLeft?.row_right?.text,
                                View.OnClickListener { DialogManager.hideLoader() },
                                object : View.OnClickListener {
                                    // Confirm handler of the cancel dialog. The else branch covers
                                    // a WebView opened by openRedirectUrl, which shows the WebView
                                    // without creating a Razorpay instance.
                                    override fun onClick(v: View) {
                                        if (razorpay != null) {
                                            // Lets the library handle the cancel, then restores
                                            // the options UI and clears razorpay and the
                                            // selection. The next back press then takes the
                                            // no-dialog branch.
                                            razorpay?.onBackPressed()

                                            webView?.visibility = View.GONE
                                            buttonBottomLayout?.visibility = View.VISIBLE
                                            swipeButton?.resetPosition()
                                            razorpay = null
                                            DialogManager.hideLoader()
                                            DialogManager.hideKeyboard(getmActivity())
                                            presenter?.clearSelection()

                                        } else {
                                            getCallbackListener()?.onValueChanged(207, 225)
                                            DialogManager.hideLoader()
                                            getmActivity()?.onBackPressed()
                                        }
                                    }

                                }, false
                            )
                        }
                    } catch (e: Exception) {

                    }
                }
            }
        }
    }

    /**
     * Both callbacks fill the same OnlinePaymentRequest fields. A failure sends payment_id null
     * with the gateway message; a success sends the gateway id with a null message.
     */
    private val paymentResultListener = object : PaymentResultListener {

        override fun onPaymentError(i: Int, s: String?) {
            // hideLoader here is not the inverse of showLoader. It switches the screen to the
            // processing page and hides the WebView and bottom bar.
            hideLoader()
            DebugLog.log("error", s)
            // With no activity there is nothing to build the request from. The method returns
            // before reporting and leaves razorpay and the swipe button as they are.
            if (getmActivity() == null) {
                return
            }
            onlinePaymentRequest = OnlinePaymentRequest()
            onlinePaymentRequest?.unique_id = helper.getAndroidId(getmActivity())
            onlinePaymentRequest?.app_version = helper.getAppVersion(getmActivity())
            onlinePaymentRequest?.os = helper.getPlatformName()
            onlinePaymentRequest?.version = helper.getSdkVersion()
            onlinePaymentRequest?.customer_id = getPrefManager().user?.customer_id
            onlinePaymentRequest?.auth_token = getPrefManager().user?.token
            onlinePaymentRequest?.latitude = getLocation(getmActivity()).getLatitude()
            onlinePaymentRequest?.longitude = getLocation(getmActivity()).getLongitude()
            onlinePaymentRequest?.payment_id = null
            onlinePaymentRequest?.pg_status_message = s
            onlinePaymentRequest?.checkout_type = paymentOptionRequest?.checkout_type
            onlinePaymentRequest?.online_precheckout_id = precheckoutId

            // The `!!` cannot fail here because the field was assigned a new object a few lines
            // above.
            presenter?.submitOnlinePayment(onlinePaymentRequest!!)
            swipeButton?.resetPosition()
            // Clearing the instance makes the next submit build a fresh one through initRazorpay
            // and tells the back receiver no payment is running.
            razorpay = null
            DialogManager.hideLoader()
        }

        // Receives the gateway payment id, which becomes payment_id in the request sent to the
        // presenter.
        override fun onPaymentSuccess(id: String?) {
            hideLoader()
            onlinePaymentRequest = OnlinePaymentRequest()
            onlinePaymentRequest?.unique_id = helper.getAndroidId(context)
            onlinePaymentRequest?.app_version = helper.getAppVersion(context)
            onlinePaymentRequest?.os = helper.getPlatformName()
            onlinePaymentRequest?.version = helper.getSdkVersion()
            onlinePaymentRequest?.customer_id = getPrefManager().user?.customer_id
            onlinePaymentRequest?.auth_token = getPrefManager().user?.token
            onlinePaymentRequest?.latitude = getLocation(getmActivity()).getLatitude()
            onlinePaymentRequest?.longitude = getLocation(getmActivity()).getLongitude()
            onlinePaymentRequest?.payment_id = id
            onlinePaymentRequest?.pg_status_message = null
            onlinePaymentRequest?.online_precheckout_id = precheckoutId
            onlinePaymentRequest?.checkout_type = paymentOptionRequest?.checkout_type
            presenter?.submitOnlinePayment(onlinePaymentRequest!!)
            swipeButton?.resetPosition()
            razorpay = null
            // Only a successful payment sets the banner flag in the app cache; the error path
            // leaves it untouched.
            getAppCache().setShowBanner(true)
            DialogManager.hideLoader()
        }
    }

    /**
     * Pays with card details just typed into the saveCard sheet, using the form-style "card[...]"
     * keys. "save" 1 together with customer_id asks Razorpay to store the card for that customer.
     * Email, phone, customer id and name come from paymentOptionsResponse, so
     * onPaymentOptionsLoaded must have run first. Android's JSONObject.put with a null value
     * removes the key instead of storing null, so missing data simply leaves that option out.
     */
    override fun onCardAdded(addcard: AddCardModel) {
        try {
            initRazorpay()
            val options = JSONObject()
            options.put("amount", amount ?: 0)
            options.put("email", paymentOptionsResponse?.customer_email)
            options.put("contact", paymentOptionsResponse?.customer_phone)
            options.put("customer_id", paymentOptionsResponse?.vendor_customer_id)
            options.put("save", 1)
            options.put("method", "card")
            options.put("currency", "INR")
            options.put("card[name]", paymentOptionsResponse?.customer_name)
            options.put("card[number]", addcard.number)
            options.put("card[expiry_month]", addcard.expiry_month)
            options.put("card[expiry_year]", addcard.expiry_year)
            options.put("card[cvv]", addcard.cvv)
            val notes = JSONObject()
            notes.put("online_precheckout_id", precheckoutId)
            options.put("notes", notes)
            // Shows the WebView before submitting so the checkout pages have somewhere to appear.
            webView?.setVisibility(View.VISIBLE)
            buttonBottomLayout?.setVisibility(View.GONE)
            razorpay?.submit(options, paymentResultListener)
        } catch (e: Exception) {


        }
    }

    /**
     * Unlike the card paths, contact details come from the Netbanking item itself, and bankCode
     * picks the bank for method "netbanking".
     */
    override fun onNetbankingSelected(bank: Netbanking) {

        try {
            initRazorpay()
            val options = JSONObject()
            options.put("amount", amount ?: 0)
            options.put("email", bank.customerEmail)
            options.put("customer_id", bank.vendorCustomerId)
            options.put("save", 1)
            options.put("contact", bank.customerPhone)
            options.put("method", "netbanking")
            options.put("bank", bank.bankCode)
            options.put("currency", "INR")
            val notes = JSONObject()
            notes.put("online_precheckout_id", precheckoutId)
            options.put("notes", notes)

            webView?.setVisibility(View.VISIBLE)
            buttonBottomLayout?.setVisibility(View.GONE)
            razorpay?.submit(options, paymentResultListener)
        } catch (e: Exception) {


        }
    }

    /**
     * Handles a payment that finishes on a web page rather than through Razorpay. The parameter
     * named status is the URL to load. The parameter named message is a substring that marks the
     * return URL, and both are forced non-null with `!!`.
     */
    override fun openRedirectUrl(status: String?, message: String?) {
        getmActivity()?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val webSettings = webView!!.getSettings()
        webSettings.setJavaScriptEnabled(true)
        DialogManager.showLoader(getmActivity(), true)
        // This plain client is replaced by the anonymous one set after loadUrl, which carries the
        // finish check.
        webView!!.setWebViewClient(WebViewClient())
        webView?.getSettings()?.setLoadWithOverviewMode(true)
        webView?.getSettings()?.setUseWideViewPort(true)
        webView?.setVisibility(View.VISIBLE)
        webView?.loadUrl(status!!)
        // The loader shown above is dismissed on every finished page, whether or not it is the
        // return page.
        webView?.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                DebugLog.log("url:", url)
                DialogManager.dismissLoader()
                // the wallet page finished on its return url, so report the payment
                if (url.contains(message!!)) {
                    val onlineRequest = OnlinePaymentRequest()
                    onlineRequest.unique_id = helper.getAndroidId(getmActivity())
                    onlineRequest.app_version = helper.getAppVersion(getmActivity())
                    onlineRequest.os = helper.getPlatformName()
                    onlineRequest.version = helper.getSdkVersion()
                    onlineRequest.customer_id = getPrefManager().user?.customer_id
                    onlineRequest.auth_token = getPrefManager().user?.token
                    onlineRequest.latitude = getLocation(getmActivity()).getLatitude()
                    onlineRequest.longitude = getLocation(getmActivity()).getLongitude()
                    onlineRequest.online_precheckout_id = precheckoutId
                    // A fixed payment_id stands in for a gateway id in this flow. Precheckout id
                    // and device fields are filled the same way as in paymentResultListener.
                    onlineRequest.payment_id = "olamoney"
                    hideLoader()

                    presenter?.submitOnlinePayment(onlineRequest)
                }
            }

            // Loads every link in the same WebView, so navigation never leaves the screen and
            // onPageFinished keeps seeing each page.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }
        })
    }

    override fun onPopup(inAppPopup: InAppPopup) {
        showInAppPopup(inAppPopup)
    }

    /**
     * Kept only for the customer fields the card and UPI submits read.
     */
    override fun onPaymentOptionsLoaded(response: PaymentOptionsResponse) {
        paymentOptionsResponse = response
    }

    /**
     * Starts the shimmer placeholder; onRefreshComplete is the call that stops it.
     */
    override fun onRefresh() {
        showLoader()
    }

    override fun setCouponDiscount(message: String?) {
        couponDiscountText?.text = message
    }

    override fun setPrecheckoutId(message: String?) {
        precheckoutId = message
    }

    /**
     * An empty result only ends the shimmer and shows nothing else.
     */
    override fun onEmptyState() {
        onRefreshComplete()
    }

    override fun onError(message: String?) {
        showError(message)
    }

    override fun showCashOption() {
        cashLayout?.setVisibility(View.VISIBLE)
    }

    override fun hideCashOption() {
        cashLayout?.setVisibility(View.GONE)
    }

    override fun setRemainingAmount(text: String?) {
        remainingPayText?.text = text
    }

    override fun showCouponOption() {
        promoLayout?.visibility = View.VISIBLE
    }

    /**
     * Starts only the shimmer. It is paired with onRefreshComplete, not with hideLoader.
     */
    override fun showLoader() {
        shimmerView?.visibility = View.VISIBLE
        shimmerView?.startShimmer()
    }

    override fun setDebitCards(cards: ArrayList<DebitCardResponse>?) {
        this.debitCards = cards
    }

    /**
     * The unchecked cast requires the presenter to pass an ArrayList or null. Any other List type
     * makes the cast throw ClassCastException.
     */
    override fun setWalletList(wallets: List<Wallet?>?) {
        this.wallets = wallets as ArrayList<Wallet>?

    }

    override fun setCreditCards(cards: ArrayList<DebitCardResponse>?) {
        this.savedCards = cards
    }

    override fun setCreditCardDisabled(enable: Boolean?) {
    }

    /**
     * Reveals the options area and the swipe bar together. hidePaymentOptions is its counterpart.
     */
    override fun showContent() {
        contentLayout?.visibility = View.VISIBLE
        scrollView?.visibility = View.VISIBLE
        buttonBottomLayout?.setVisibility(View.VISIBLE)
    }

    override fun onMessage(message: String?) {
        showError(message)
    }

    override fun scrollToTop() {
        swipeButton?.resetPosition()
    }

    override fun setUpiList(upi: ArrayList<UpiModel>) {
        upiList = upi
    }

    override fun showAppliedCoupon() {
        couponDiscountTitleText?.visibility = View.VISIBLE
        couponDiscountText?.visibility = View.VISIBLE
    }

    /**
     * A null or empty offer hides both the offer text and its close icon. Otherwise both are shown
     * with the offer text.
     */
    override fun setCouponTitle(offer: String?) {
        if (offer == null || offer.isEmpty()) {
            offerText?.visibility = View.GONE
            closeIcon?.visibility = View.GONE

        } else {
            offerText?.visibility = View.VISIBLE
            offerText?.setText(offer)
            closeIcon?.visibility = View.VISIBLE

        }
    }

    override fun setDebitCardDisabled(flag: Boolean?) {
    }

    override fun setNetbankingDisabled(status: Boolean?) {
    }

    override fun onWalletSelected(wallet: Wallet) {
        try {
            initRazorpay()
            val options = JSONObject()
            options.put("amount", amount ?: 0)
            options.put("email", wallet.customerEmail)
            options.put("contact", wallet.customerPhone)
            options.put("method", "wallet")
            options.put("wallet", wallet.walletCode)
            options.put("currency", "INR")
            val notes = JSONObject()
            notes.put("online_precheckout_id", precheckoutId)
            options.put("notes", notes)

            webView?.setVisibility(View.VISIBLE)
            buttonBottomLayout?.setVisibility(View.GONE)
            razorpay?.submit(options, paymentResultListener)
        } catch (e: Exception) {


        }
    }

    override fun onNotification(notification: NotificationMessage) {
        showNotification(notification)
    }

    /**
     * Forwards the message to the callback listener with code 215. The position argument is not
     * used.
     */
    fun onNotificationReceived(position: Int, message: NotificationMessage?) {
        getCallbackListener()?.onValueChanged(215, message)
    }

    /**
     * Retry and network error take the same path through retryLoad.
     */
    override fun onRetry() {
        retryLoad()
    }

    override fun onNetworkError() {
        retryLoad()
    }

    override fun onDismiss2() = dismissPopup()

    override fun onSessionExpired() = dismissPopup()

    /**
     * Turns the screen into the processing page. The bottom bar and WebView are hidden, the empty
     * layout shows the transaction icon, and the title and description come from
     * payment_processing_page. The select button is made INVISIBLE rather than GONE, so it still
     * takes up layout space. The 200 values are layout params and so are in pixels.
     */
    override fun hideLoader() {
        buttonBottomLayout?.visibility = View.GONE
        webView?.visibility = View.GONE
        emptyLayout?.visibility = View.VISIBLE
        resultIcon?.setImageResource(R.drawable.ic_transaction)
        resultIcon?.layoutParams?.width = 200
        resultIcon?.layoutParams?.height = 200
        titleText?.text = getAppCache().memberInfo?.payment_processing_page?.title?.text
        descText?.text = getAppCache().memberInfo?.payment_processing_page?.row1?.text
        selectButton?.visibility = View.INVISIBLE
    }

    /**
     * Despite its name, this opens a bottom sheet that asks for the CVV of a saved card and then
     * pays with it. card and its cvv_length are forced with `!!`, so a null card or a null length
     * throws.
     */
    override fun onDebitCardRemoved(card: DebitCardResponse?) {
        if (getmActivity() == null) {
            return
        }
        val bottomSheetDialog = BottomSheetDialog(getmActivity()!!, R.style.AppBottomSheetDialogTheme)
        val sheetView = LayoutInflater.from(getmActivity()).inflate(R.layout.verify_cvv_layout, null)
        bottomSheetDialog.setContentView(sheetView)
        bottomSheetDialog.setCancelable(true)

        val threeDigitPin = sheetView.findViewById<PinEntryEditText>(R.id.txt_pin_entry2)
        val fourDigitPin = sheetView.findViewById<PinEntryEditText>(R.id.txt_pin_entry3)
        // A cvv_length of 4 shows the four-box entry; any other value, such as 3, shows the
        // three-box entry. Only the visible box gets focus.
        if (card!!.cvv_length!! == 4) {
            fourDigitPin.visibility = View.VISIBLE
            threeDigitPin.visibility = View.GONE
            fourDigitPin.requestFocus()
        } else {
            threeDigitPin?.visibility = View.VISIBLE
            threeDigitPin?.requestFocus()
            fourDigitPin.visibility = View.GONE
        }
        val payButton = sheetView.findViewById<Button>(R.id.pay)
        val titleView = sheetView.findViewById<TextView>(R.id.tvadddebit)
        val descriptionView = sheetView.findViewById<TextView>(R.id.cvv_text)
        titleView.text = card.enter_cvv_title
        descriptionView.text = card.enter_cvv_description
        payButton.text = card.enter_cvv_button_text
        (getmActivity()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)

        // Full length, 3 digits, shows the pay button and hides the keyboard after 300 ms.
        // Anything shorter clears card.cvv and hides the button again, so a stale CVV never
        // survives an edit.
        threeDigitPin.setOnPinEnteredListener(object : PinEntryEditText.OnPinEnteredListener {
            override fun onPinEntered(str: CharSequence?) {
                if (str != null && str.toString().length == 3) {
                    payButton?.visibility = View.VISIBLE
                    Handler().postDelayed({ helper.hideKeyboardFromView(getmActivity(), threeDigitPin) }, 300)
                } else {
                    card.cvv = null
                    payButton?.visibility = View.INVISIBLE
                }
            }
        })
        // Same rule as the three-digit box, with 4 digits.
        fourDigitPin.setOnPinEnteredListener(object : PinEntryEditText.OnPinEnteredListener {
            override fun onPinEntered(str: CharSequence?) {
                if (str != null && str.toString().length == 4) {
                    payButton?.visibility = View.VISIBLE
                    Handler().postDelayed({ helper.hideKeyboardFromView(getmActivity(), fourDigitPin) }, 300)
                } else {
                    card.cvv = null
                    payButton?.visibility = View.INVISIBLE
                }
            }
        })

        // Reads the CVV from whichever box matches cvv_length. The card is stored as the
        // presenter's selection before proceedToPay, so the presenter sees the filled CVV.
        payButton.setOnClickListener {
            if (card.cvv_length!! == 4) {
                card.cvv = fourDigitPin.text.toString()
            } else {
                card.cvv = threeDigitPin.text.toString()
            }
            presenter?.setSelectedDebitCard(card)
            presenter?.proceedToPay()
            bottomSheetDialog.dismiss()
        }

        // The 300 ms delay lets the sheet finish closing before the keyboard is hidden.
        bottomSheetDialog.setOnDismissListener {
            Handler().postDelayed({ helper.hideKeyboard(getmActivity()) }, 300)
        }
        bottomSheetDialog.show()
    }

    /**
     * Rebuilds the tabs on each call. For a model whose isBoolean is true, its tab view is
     * disabled. getChildAt(0) of the TabLayout is the strip that holds the tab views, so
     * getChildAt(i) is the i-th tab.
     */
    override fun setPaymentTabs(tabModels: ArrayList<PaymentTabModel>, type: String?) {
        tabLayout?.removeAllTabs()
        for (i in 0 until tabModels.size) {
            val model = tabModels[i]
            val tab = tabLayout!!.newTab()
            tab.setText(model.name)
            tabLayout?.addTab(tab)
            if (model.isBoolean) {
                val viewGroup = tabLayout?.getChildAt(0) as ViewGroup
                val tabView = viewGroup.getChildAt(i)
                tabView.isEnabled = !model.isBoolean
            }
        }
        // The listener records the position and shows that tab's fragment whenever the user picks
        // a different tab.
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                selectedTab = tab!!.position
                showTabContent(selectedTab, tabModels)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // With no type, the first tab is shown. TabLayout selects the first tab added to an empty
        // layout before this call's listener is attached, so select() on tab 0 is a reselect and
        // does not reach onTabSelected. That is why showTabContent is called directly.
        if (type == null) {
            tabLayout?.getTabAt(0)?.select()
            showTabContent(0, tabModels)
            selectedTab = 0
        } else {
            // Otherwise every tab whose name equals type, ignoring case, is selected and shown.
            var i = 0
            for (model in tabModels) {
                if (model.name.equals(type, ignoreCase = true)) {
                    tabLayout?.getTabAt(i)?.select()
                    showTabContent(i, tabModels)
                    selectedTab = 0
                }
                i++
            }
        }
    }

    override fun onRefreshComplete() {
        shimmerView?.stopShimmer()
        shimmerView?.visibility = View.GONE
    }

    override fun setAmountToBeProcessed(amount: Int?) {
        this.amount = amount
    }

    /**
     * Non-lenient MM/yy parsing rejects out-of-range values; a month of 13 throws and returns
     * false. Today is formatted and parsed back, which truncates it to the first day of the
     * current month. A card whose month equals the current month therefore still counts as valid;
     * only earlier months fail. Null, blank or unparsable text returns false.
     */
    private fun isExpiryValid(expiry: String?): Boolean {
        if (expiry == null || expiry.isBlank()) return false
        val formatter = SimpleDateFormat("MM/yy")
        formatter.isLenient = false
        return try {
            val cardExpiry = formatter.parse(expiry)
            DebugLog.log("out", "expire:" + cardExpiry.before(Date()))
            !cardExpiry.before(formatter.parse(formatter.format(Date())))
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Opens the bottom sheet for entering a new card, prefilled from card if one is given. type
     * equal to debitCardType picks the debit page texts; any other value, including null, picks
     * the credit page texts. The pay button validates the input and hands a new AddCardModel to
     * the presenter.
     */
    override fun saveCard(type: String?, card: AddCardModel?) {

        if (getmActivity() == null) {
            return
        }
        val bottomSheetDialog = BottomSheetDialog(getmActivity()!!, R.style.AppBottomSheetDialogTheme)
        val sheetView = LayoutInflater.from(getmActivity()).inflate(R.layout.add_debitcard, null)
        bottomSheetDialog.setContentView(sheetView)
        bottomSheetDialog.setCancelable(true)


        val etDebitCard = sheetView.findViewById<EditText>(R.id.card_number)
        val debitcard_title = sheetView.findViewById<TextView>(R.id.tvcard_number)
        val debitadd_title = sheetView.findViewById<TextView>(R.id.tvadddebit)
        val addcard_expiry = sheetView.findViewById<TextView>(R.id.tvexpiry)
        val addcard_cvv = sheetView.findViewById<TextView>(R.id.tvcvv)
        val tvDate = sheetView.findViewById<EditText>(R.id.tvdate)
        val etCvv = sheetView.findViewById<EditText>(R.id.vcvv)

        val button_lets_pay = sheetView.findViewById<Button>(R.id.pay)

        etDebitCard?.setText(card?.number)
        if (card?.expiry_month != null && card.expiry_year != null) {
            // The prefilled expiry joins the stored month and year with "/" so it matches the
            // MM/yy format the pay button checks.
            tvDate?.setText("${card.expiry_month}/${card.expiry_year}")
        }
        if (type == accessor.debitCardType) {
            debitadd_title.text = getAppCache().memberInfo?.redeemPointsOnlinePage?.add_debit_card_page?.label?.text
            debitcard_title.text = getAppCache().memberInfo?.redeemPointsOnlinePage?.add_debit_card_page?.row1?.text
            addcard_expiry.text = getAppCache().memberInfo?.redeemPointsOnlinePage?.add_debit_card_page?.row2_left?.text
            addcard_cvv.text = getAppCache().memberInfo?.redeemPointsOnlinePage?.add_debit_card_page?.row2_right?.text
            button_lets_pay.text = getAppCache().memberInfo?.redeemPointsOnlinePage?.add_debit_card_page?.button?.text
        } else {
            debitadd_title.text = getAppCache().memberInfo?.redeemPointsOnlinePage?.add_credit_card_page?.label?.text
            debitcard_title.text = getAppCache().memberInfo?.redeemPointsOnlinePage?.add_credit_card_page?.row1?.text
            addcard_cvv.text = getAppCache().memberInfo?.redeemPointsOnlinePage?.add_credit_card_page?.row2_right?.text
            addcard_expiry.text = getAppCache().memberInfo?.redeemPointsOnlinePage?.add_credit_card_page?.row2_left?.text
            button_lets_pay.text = getAppCache().memberInfo?.redeemPointsOnlinePage?.add_credit_card_page?.button?.text
        }

        // Waits 300 ms so the sheet is on screen before the keyboard is opened for the card
        // number.
        Handler().postDelayed({ helper.showKeyboard(getmActivity(), etDebitCard) }, 300)

        tvDate.addTextChangedListener(com.galretix.beta.payment.cards.ExpiryTextWatcher(etCvv))

        etDebitCard?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }

            override fun afterTextChanged(editable: Editable) {
                // keep only digits and group them in blocks of four
                val inputString = editable.toString()
                // Strips non-digits and inserts a space after every full group of four that is
                // followed by another digit. For example, "1234567812345678" becomes "1234 5678
                // 1234 5678", with no trailing space.
                val inputData = inputString.replace("\\D".toRegex(), "")
                val number = inputData.replace("(\\d{4})(?=\\d)".toRegex(), "$1 ")

                // Replacing the text calls afterTextChanged again. On that pass the text already
                // equals the formatted form, so no further replace happens and the recursion
                // stops.
                if (inputString != number) {
                    editable.replace(0, inputString.length, number)

                }

                // At exactly six characters of text, a separate Razorpay instance reports the card
                // network. The CVV field is then limited to 4 characters for "amex" and to 3 for
                // any other network.
                if (inputString.length == 6) {
                    val razorpay = Razorpay(activity, "YOUR_RAZORPAY_KEY_ID")
                    val card_type = razorpay.getCardNetwork(inputString)
                    if (card_type == "amex") {
                        etCvv.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(4)))
                    } else {
                        etCvv.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(3)))
                    }
                }
                // Nineteen characters is 16 digits plus 3 separating spaces, so a full 16-digit
                // number moves focus to the expiry field.
                if (number.length == 19) {
                    tvDate.requestFocus()
                }
            }
        })

        etCvv?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }

            // At 3 characters the pay button is shown and focused, and the keyboard closes after
            // 200 ms. The four-character limit for "amex" still lets a fourth digit be typed.
            override fun afterTextChanged(editable: Editable) {
                val CvvString = etCvv.text.toString()
                if (CvvString.length == 3) {
                    button_lets_pay?.visibility = View.VISIBLE
                    button_lets_pay.requestFocus()
                    Handler().postDelayed({ helper.hideKeyboardFromView(getmActivity(), etCvv) }, 200)
                }
            }

        })


        // Checks run in order and stop at the first failure: card number through Razorpay's
        // isValidCardNumber, then expiry through isExpiryValid, then CVV length of 4 for "amex"
        // and 3 otherwise. Each failure shows an error and hides the keyboard.
        button_lets_pay.setOnClickListener {
            initRazorpay()
            val cardData = etDebitCard.text.toString().replace("\\D".toRegex(), "")
            if (!razorpay!!.isValidCardNumber(cardData) || cardData.isEmpty()) {
                showError("Please Enter Valid Card Number")
                helper.hideKeyboardFromView(TwidApplication.getInstance(), etDebitCard)
            } else if (!isExpiryValid(tvDate.text.toString())) {
                showError("Please Enter Valid Expire Date")
                helper.hideKeyboardFromView(TwidApplication.getInstance(), etDebitCard)
            } else if (etCvv.text.toString().isEmpty() || etCvv.text.toString().trim().length != (if (razorpay!!.getCardNetwork(cardData) == "amex") 4 else 3)) {
                showError("Please Enter Valid CVV")
                helper.hideKeyboardFromView(TwidApplication.getInstance(), etCvv)
            } else {
                // After the expiry check the text begins with MM/yy, so splitting on "/" gives the
                // month at index 0 and the year at index 1.
                val data = tvDate.text.toString().split("/")
                // The new card is passed to the presenter with the add-card type before
                // proceedToPay, and the sheet closes only on this successful path.
                presenter?.setSelectedType(accessor.addCardType)
                val mCard = AddCardModel()
                mCard.number = cardData
                val CvvString = etCvv.text.toString().trim()
                mCard.cvv = CvvString
                mCard.expiry_month = data[0]
                mCard.expiry_year = data[1]
                presenter?.setNewCard(mCard)
                presenter?.proceedToPay()
                bottomSheetDialog.dismiss()
            }
        }

        bottomSheetDialog.show()


    }

    /**
     * Hides the options and the swipe bar and shows the shimmer. It is the reverse of showContent
     * plus onRefreshComplete.
     */
    override fun hidePaymentOptions() {
        scrollView?.visibility = View.GONE
        buttonBottomLayout?.visibility = View.GONE
        shimmerView?.visibility = View.VISIBLE
        shimmerView?.startShimmer()

    }

    /**
     * Same cast rule as setWalletList: the list must be an ArrayList or null.
     */
    override fun setNetbankingList(netbanks: List<Netbanking?>?) {
        this.netbankings = netbanks as ArrayList<Netbanking>?
    }

    override fun hideCouponOption() {
        promoLayout?.visibility = View.GONE
    }

    override fun hideAppliedCoupon() {
        couponDiscountTitleText?.visibility = View.GONE
        couponDiscountText?.visibility = View.GONE
    }

    override fun setTwidBalance(status: String?) {
        totalGalreTixText?.text = status
    }

    override fun setTotalAmount(error: String?) {
        totalAmountText?.text = error
    }

    /**
     * Pays with a saved card by its token_id plus the CVV collected in the CVV sheet. Unlike a new
     * card, no "save" flag is sent.
     */
    override fun onDebitCardSelected(card: DebitCardResponse) {
        try {
            initRazorpay()
            val options = JSONObject()
            options.put("email", paymentOptionsResponse?.customer_email)
            options.put("contact", paymentOptionsResponse?.customer_phone)
            options.put("amount", amount ?: 0)
            options.put("customer_id", paymentOptionsResponse?.vendor_customer_id)
            options.put("token", card.token_id)
            options.put("method", "card")
            options.put("card[cvv]", card.cvv)
            options.put("currency", "INR")
            val notes = JSONObject()
            notes.put("online_precheckout_id", precheckoutId)
            options.put("notes", notes)

            webView?.setVisibility(View.VISIBLE)
            buttonBottomLayout?.setVisibility(View.GONE)
            razorpay?.submit(options, paymentResultListener)
        } catch (e: Exception) {


        }
    }

    /**
     * A null or empty stored address is ignored. Otherwise a saved UPI entry is paid exactly like
     * an address the user typed.
     */
    override fun onUpiSelected(upi: UpiModel) {
        val data = upi.upi_address
        if (data == null || data.isEmpty()) {
            return
        }
        onVpaEntered(data)
    }

    /**
     * Submits a UPI collect for the given VPA with "save" 1, taking customer fields from
     * paymentOptionsResponse.
     */
    override fun onVpaEntered(upiValue: String) {
        try {
            initRazorpay()
            val options = JSONObject()
            options.put("amount", amount?:0)
            options.put("email", paymentOptionsResponse?.customer_email)
            options.put("customer_id", paymentOptionsResponse?.vendor_customer_id)
            options.put("vpa", upiValue)
            options.put("save", 1)
            options.put("contact", paymentOptionsResponse?.customer_phone)
            options.put("method", "upi")
            options.put("currency", "INR")
            val notes = JSONObject()
            notes.put("online_precheckout_id", precheckoutId)
            options.put("notes", notes)

            webView?.setVisibility(View.VISIBLE)
            buttonBottomLayout?.setVisibility(View.GONE)
            razorpay?.submit(options, paymentResultListener)
        } catch (e: Exception) {


        }
    }


    /**
     * Registers for "backpressed" broadcasts only while resumed; onPause removes it.
     * getmActivity() is forced with `!!`, so a detached fragment throws here.
     */
    override fun onResume() {
        presenter?.onLoadingEnd()
        super.onResume()

        val filter = IntentFilter()
        filter.addAction("backpressed")
        LocalBroadcastManager.getInstance(getmActivity()!!).registerReceiver(paymentReceiver, filter)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            helper.setStatusBarStyle(getmActivity(), false)
        }

        // Options left in the app cache, for example by the coupon screen, are applied once and
        // then cleared so they are not applied again on a later resume.
        if (getAppCache().paymentOptions != null) {
            presenter?.setPaymentOptions(getAppCache().paymentOptions)
            getAppCache().paymentOptions = null
        }
        presenter?.onLoadingEnd()
        swipeButton?.resetPosition()

    }

    override fun onPause() {
        super.onPause()
        // Unregisters the receiver added in onResume. Each pause must pair with a resume, or
        // LocalBroadcastManager finds nothing to remove.
        LocalBroadcastManager.getInstance(getmActivity()!!).unregisterReceiver(paymentReceiver)
    }

    /**
     * Removes the back-stack listener added in onCreate. Clearing presenter means a later
     * onCreateView builds a new presenter and starts the options request again.
     */
    override fun onDestroy() {
        super.onDestroy()
        fragmentManager?.removeOnBackStackChangedListener(backFromCoupons)
        presenter = null
    }

    // Coupons (41) is added over this screen, so back from it does not resume this one: take the options it left here.
    private val backFromCoupons = androidx.fragment.app.FragmentManager.OnBackStackChangedListener {
        // Runs only when this fragment is again the one in fragment_main, so back-stack changes
        // that still leave another screen on top do nothing. The callback gets the same code and
        // label used by trackScreen in onCreateView.
        if (getAppCache().paymentOptions != null && fragmentManager?.findFragmentById(R.id.fragment_main) === this) {
            presenter?.setPaymentOptions(getAppCache().paymentOptions)
            getAppCache().paymentOptions = null
            callback?.onTextChanged(40, "Notification Screen")
        }
    }

    /**
     * Registering in onCreate and removing in onDestroy keeps the listener alive while the
     * fragment sits under the coupon screen, when onResume does not run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentManager?.addOnBackStackChangedListener(backFromCoupons)
    }

    /**
     * Inflates a new binding on every call, but only the first call's root becomes rootView and
     * gets its views looked up. Later calls return that same root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding: OnlinePaymentFragmentBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.online_payment_fragment,
            container,
            false
        )
        binding.setPage(AppCache.getInstance().memberInfo?.redeemPointsOnlinePage?.online_payment_options_page)
        if (rootView == null) {
            rootView = binding.root
            // Tracking runs only when the view is first built, not each time it is returned again.
            trackScreen(40, "Notification Screen")

            totalAmountText = rootView?.findViewById(R.id.total_amount_pay)
            totalGalreTixText = rootView?.findViewById(R.id.total_twid_pay)
            remainingPayText = rootView?.findViewById(R.id.remaining_pay)
            promoLayout = rootView?.findViewById(R.id.promo_layout)

            contentLayout = rootView?.findViewById(R.id.layout)
            webView = rootView?.findViewById(R.id.web_view)
            tabLayout = rootView?.findViewById(R.id.tab)

            emptyLayout = rootView?.findViewById(R.id.empty_layout)
            shimmerView = rootView?.findViewById(R.id.shimmer_view_container)
            shimmerView?.startShimmer()

            backButton = rootView?.findViewById(R.id.back)
            onlineLayout = rootView?.findViewById(R.id.online)
            onlineImage = rootView?.findViewById(R.id.online_img)
            cashLayout = rootView?.findViewById(R.id.cash)
            offerText = rootView?.findViewById(R.id.offer_text)
            cashImage = rootView?.findViewById(R.id.cash_img)
            swipeButton = rootView?.findViewById(R.id.button_save)
            buttonBottomLayout = rootView?.findViewById(R.id.button_buttom)
            frameLayout = rootView?.findViewById(R.id.frame_layout)

            scrollView = rootView?.findViewById(R.id.scrollView)
            titleText = rootView?.findViewById(R.id.text_title)
            descText = rootView?.findViewById(R.id.text_desc)
            selectButton = rootView?.findViewById(R.id.button_select)
            cashText = rootView?.findViewById(R.id.cash_text)
            onlineText = rootView?.findViewById(R.id.online_text)
            couponDiscountText = rootView?.findViewById(R.id.coupon_discount_pay)
            couponDiscountTitleText = rootView?.findViewById(R.id.coupon_discountd_text)

            closeIcon = rootView?.findViewById(R.id.close_icon)
            resultIcon = rootView?.findViewById(R.id.image_icon)
            row1Image = rootView?.findViewById(R.id.image_row1)
            row2Image = rootView?.findViewById(R.id.image_row2)
            row3Image = rootView?.findViewById(R.id.image_row3)
            row4Image = rootView?.findViewById(R.id.image_row4)
            row5Image = rootView?.findViewById(R.id.image_row5)

            // The five row8_new images and the row5 image are loaded from URLs in the cached
            // member info; any missing level gives null.
            var url1 = getAppCache().memberInfo?.redeemPointsOnlinePage?.online_payment_options_page?.row8_new?.image1
            helper.loadImage(getmActivity(), url1, row1Image)
            var url2 = getAppCache().memberInfo?.redeemPointsOnlinePage?.online_payment_options_page?.row8_new?.image2
            helper.loadImage(getmActivity(), url2, row2Image)
            var url3 = getAppCache().memberInfo?.redeemPointsOnlinePage?.online_payment_options_page?.row8_new?.image3
            helper.loadImage(getmActivity(), url3, row3Image)
            var url4 = getAppCache().memberInfo?.redeemPointsOnlinePage?.online_payment_options_page?.row8_new?.image4
            helper.loadImage(getmActivity(), url4, row4Image)
            var url5 = getAppCache().memberInfo?.redeemPointsOnlinePage?.online_payment_options_page?.row8_new?.image5
            helper.loadImage(getmActivity(), url5, row5Image)

            encryptedImage = rootView?.findViewById(R.id.enc_img)
            var url6 = getAppCache().memberInfo?.redeemPointsOnlinePage?.online_payment_options_page?.row5?.image
            helper.loadImage(getmActivity(), url6, encryptedImage)
        }

        // Runs on every onCreateView: the swipe button is reset and the WebView hidden, whether or
        // not the view was just built.
        swipeButton?.resetPosition()
        webView?.visibility = View.GONE
        // Only a null presenter creates one. The options request starts only if
        // paymentOptionRequest was set beforehand, and "online" becomes the default payment type.
        if (presenter == null) {
            val newPresenter = PaymentPresenter(this, getmActivity())
            presenter = newPresenter
            newPresenter.onLoadingStart()
            paymentOptionRequest?.let { presenter?.startPaymentRequest(it) }
            presenter?.setPaymentType("online")
        }

        // Copies the current precheckout id into the request before handing it to the callback
        // listener, so the next screen works on the same checkout.
        promoLayout?.setOnClickListener {
            paymentOptionRequest?.online_precheckout_id = precheckoutId
            getCallbackListener()?.onValueRemoved(41, paymentOptionRequest)
        }

        backButton?.setOnClickListener {
            getmActivity()?.onBackPressed()
        }

        // A plain click pays directly, without the network check the swipe callback makes.
        swipeButton?.setOnClickListener {
            presenter?.proceedToPay()
        }

        onlineLayout?.setOnClickListener {
            // switching to online is only possible when no mode or the cash mode is selected
            val paymentMode = presenter?.getPaymentType()
            // Returns when a mode is set and it is not exactly "cash" (case-sensitive). For
            // example, with "online" already selected nothing is redone; with null, empty or
            // "cash" the screen switches to online.
            if (!(paymentMode == null || paymentMode.length == 0)) {
                if (!presenter?.getPaymentType().equals("cash", ignoreCase = false)) {
                    return@setOnClickListener
                }
            }
            presenter?.setPaymentType("online")
            // context is forced with `!!`, so a click after detach throws.
            cashLayout?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.color_white_two))
            onlineLayout?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.color_dodger1_blue))
            onlineImage?.setImageResource(R.drawable.tick)
            cashImage?.setImageResource(R.drawable.ic_circle_grey)
            cashText?.setTextColor(ContextCompat.getColor(TwidApplication.getInstance(), R.color.color_text_expiring))
            onlineText?.setTextColor(ContextCompat.getColor(TwidApplication.getInstance(), R.color.color_white_two))
            tabLayout?.visibility = View.VISIBLE
            frameLayout?.visibility = View.VISIBLE
        }

        // Switching to cash has no precondition. It hides both the tabs and the frame that holds
        // the tab fragment.
        cashLayout?.setOnClickListener {
            presenter?.setPaymentType("cash")
            cashLayout?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.color_dodger1_blue))
            onlineLayout?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.color_white_two))
            cashImage?.setImageResource(R.drawable.tick)
            onlineImage?.setImageResource(R.drawable.ic_circle_grey)
            tabLayout?.visibility = View.GONE
            onlineText?.setTextColor(ContextCompat.getColor(TwidApplication.getInstance(), R.color.color_text_expiring))
            cashText?.setTextColor(ContextCompat.getColor(TwidApplication.getInstance(), R.color.color_white_two))
            frameLayout?.visibility = View.GONE
        }

        // Completing the swipe pays only when the network is available. Otherwise code 31 is sent
        // to the callback listener.
        swipeButton?.setListner(object : ViewCallback {
            override fun onItemUpdated(position: Int, item: Any?) {
                if (helper.isNetworkAvailable(getmActivity())) {
                    presenter?.proceedToPay()
                } else {
                    getCallbackListener()?.onValueRemoved(31, null)
                }
            }

            override fun onViewClicked(position: Int?, item: Any?, view: View?) {
            }
        })

        // Clearing the coupon is left to the presenter, which is expected to call back
        // setCouponTitle and hideAppliedCoupon.
        closeIcon?.setOnClickListener {
            presenter?.clearCoupon()
        }

        return rootView
    }

    /**
     * Replaces whatever is in frame_layout with the tab fragment, using the activity's fragment
     * manager rather than a child manager. commit throws IllegalStateException once the activity
     * has saved its state, and the catch drops that case.
     */
    private fun showFragment(fragment: Fragment) {
        if (getmActivity() == null) {
            return
        }
        try {
            val manager = getmActivity()!!.supportFragmentManager
            val transaction = manager.beginTransaction()
            transaction.replace(R.id.frame_layout, fragment)
            transaction.commit()
        } catch (exception: Exception) {
        }
    }

    override fun openScreen(position: Int, item: Any?) {
        // Hands the request to the callback listener, which decides what screen opens for the
        // given position and item.
        getCallbackListener()?.onValueRemoved(position, item)
    }


    /**
     * A position past the end of the list is ignored. Otherwise the previous selection is cleared,
     * the tab's type is set on the presenter, and the tab fragment receives its stored list.
     * `apply` returns the presenter itself, so the wallet and netbanking branches throw if
     * presenter is null, for example after onDestroy.
     */
    private fun showTabContent(position: Int, tabList: ArrayList<PaymentTabModel>) {
        if (tabList.size <= position)
            return
        presenter?.clearSelection()

        val model = tabList[position]
        presenter?.setSelectedType(model.type)
        val fragment = model.fragment


        if (fragment is WalletFragment) {
            fragment.setWallets(wallets, getmActivity(), presenter?.apply { getPresenter() }!!)

        } else if (fragment is DebitCardFragment) {
            fragment.setCards(debitCards, getmActivity(), presenter?.apply { getPresenter() })
        } else if (fragment is DebitCardListFragment) {
            fragment.setCards(savedCards, getmActivity(), presenter?.apply { getPresenter() })
        } else if (fragment is UpiFragment) {
            fragment.setUpiItems(upiList, getmActivity(), presenter?.apply { getPresenter() })
        } else if (fragment is NetbankingFragment) {
            fragment.setBanks(getmActivity(), netbankings, presenter?.apply { getPresenter() }!!)
        }
        // The fragment is shown even when no branch above matched, in which case it gets no data
        // from here.
        showFragment(fragment)
    }

    // Moves on to the CVV field once a full MM/YY expiry has been typed
    private class ExpiryTextWatcher(private val cvvField: EditText?) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        }

        override fun afterTextChanged(editable: Editable?) {
            // Only the length is checked, so any five characters move focus; the content is
            // validated at pay time by isExpiryValid.
            if (editable != null && editable.length == 5) {
                cvvField?.requestFocus()
            }
        }
    }

    companion object {
        /**
         * Returns a bare fragment. paymentOptionRequest must be set on it before its view is
         * created for the presenter to load payment options.
         */
        fun newInstance(): OnlinePaymentFragment {
            return OnlinePaymentFragment()
        }
    }
}
