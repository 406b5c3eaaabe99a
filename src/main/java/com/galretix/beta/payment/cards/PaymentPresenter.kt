/*
 * Drives the payment step of a checkout screen: it requests payment options, renders them onto a
 * PaymentView as tabs, lists, amounts and coupon state, and records what the user picks through
 * ViewCallback events. Each server call is an ApiRequest tagged with a request type and passed to
 * the ServiceUpdateListner singleton, and onSuccessResponse and onFailureResponse branch on that
 * tag. Selections, the options response and the first request live in fields that later calls
 * read, so startPaymentRequest must come before proceedToPay or clearCoupon. A coupon check (type
 * 54) runs before a method is confirmed, and its response resumes the flow.
 */
package com.galretix.beta.payment.cards

import android.app.Activity
import android.os.Handler
import android.view.View
import com.fashalot.R
import com.galretix.beta.base.ApiProgressListener
import com.galretix.beta.base.AppHelper
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.AddCardModel
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.BrandDetails
import com.galretix.beta.model.DebitCardResponse
import com.galretix.beta.model.ErrorData
import com.galretix.beta.model.FetchCardDetailRequest
import com.galretix.beta.model.GiftCardReq
import com.galretix.beta.model.Netbanking
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.OfflineCheckoutReq
import com.galretix.beta.model.OnlinePaymentRequest
import com.galretix.beta.model.OnlinepaymentStatusResponse
import com.galretix.beta.model.PaymentOptionDisplay
import com.galretix.beta.model.PaymentOptionRequest
import com.galretix.beta.model.PaymentOptionsResponse
import com.galretix.beta.model.PaymentSummaryResponse
import com.galretix.beta.model.PaymentTabModel
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.model.SummeryResponseModel
import com.galretix.beta.model.UpiModel
import com.galretix.beta.model.UserResponse
import com.galretix.beta.model.ValidateCouponReq
import com.galretix.beta.model.Wallet
import com.galretix.beta.model.locationResponse.AreaResponseLocation
import com.galretix.beta.model.locationResponse.CityResponseLocation
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.payment.checkout.tabs.DebitCardListFragment
import com.galretix.beta.payment.checkout.tabs.DebitCardFragment
import com.galretix.beta.payment.checkout.tabs.NetbankingFragment
import com.galretix.beta.payment.checkout.tabs.UpiFragment
import com.galretix.beta.payment.checkout.tabs.WalletFragment
import com.galretix.beta.utils.AppUtils
import com.galretix.beta.utils.DebugLog
import com.galretix.beta.utils.DialogManager
import com.galretix.beta.utils.PaymentConstants

/**
 * The view and activity passed in are kept in nullable fields and read on every call;
 * onLoadingStart and onLoadingEnd use activity!!, so the activity must still be set when those
 * callbacks fire.
 */
class PaymentPresenter(
    view: PaymentView,
    private var activity: Activity?
) : AppHelper(),
    ApiProgressListener, ViewCallback {

    /**
     * Last item picked on each tab. proceedToPay, validateCoupon and the validate helpers read
     * these, and clearSelection resets only the netbanking and debit-card ones.
     */
    private var selectedNetbanking: Netbanking? = null
    private var selectedWallet: Wallet? = null
    private var selectedUpi: UpiModel? = null
    /**
     * Holds both debit and credit card picks, since both tabs report DebitCardResponse items; it
     * is null while the add-card entry is chosen.
     */
    private var selectedDebitCard: DebitCardResponse? = null
    /**
     * Every use goes through ?., so a null view makes UI calls do nothing instead of throwing.
     */
    private var view: PaymentView? = view
    /**
     * Request from startPaymentRequest. Its brand, bill, redemption and gift card fields are
     * copied into the checkout requests, and clearCoupon edits and resends it.
     */
    private var paymentRequest: PaymentOptionRequest? = null
    /**
     * Latest options response. A coupon response (type 54) overwrites only amounts and coupon
     * fields on it, so the lists, flags and precheckout id stay as the type 51 load set them.
     */
    private var paymentOptions: PaymentOptionsResponse? = null
    /**
     * Holds one of the PaymentConstants type strings. It is set by setSelectedType or by tapping a
     * bank or card, and read with !! in validateCoupon and in the coupon response, so it must be
     * set before any non-cash coupon check.
     */
    private var selectedType: String? = null
    /**
     * Card the user entered, set by setNewCard; the card-type path sends its first eight
     * characters for a lookup.
     */
    private var newCard: AddCardModel? = null
    /**
     * Copied from is_clickable_text of the last applied options and shown when a disabled bank or
     * card is tapped; null until options are applied.
     */
    private var disabledMessage: String? = null
    /**
     * The type 54 response goes on to validate or check out only while this is 0; couponFlagSet is
     * the only non-zero value written to it.
     */
    private var couponApplied: Int = 0
    private val couponFlagSet = 1
    /**
     * Starts as "online" and is changed by setPaymentType. A value equal to "cash", ignoring case,
     * makes checkout send payment_method cash and coupon checks send cash = 1.
     */
    private var paymentType: String? = "online"
    /**
     * Both loading callbacks register this presenter again as the listener on the shared
     * ServiceUpdateListner, so responses come back here.
     */
    override fun onLoadingStart() {
        ServiceUpdateListner.getInstance(activity!!).setListener(this)
    }

    override fun onLoadingEnd() {
        ServiceUpdateListner
            .getInstance(activity!!).setListener(this)
    }

    /**
     * Ignores clicks; selection state changes only through onItemUpdated.
     */
    override fun onViewClicked(integer: Int?,obj : Any?,v : View?) {

    }
    /**
     * Dispatches on code, an R.id value; any other code is ignored.
     */
    override fun onItemUpdated(code: Int, obj: Any?) {

        when (code) {
            R.id.cardView -> {

                // A bank tap always switches the type to netbanking, even when that bank is
                // disabled, but only a clickable bank becomes the selection.
                if (obj is Netbanking) {
                    selectedType = PaymentConstants.netbankingType
                    var netbanking = obj as Netbanking
                    if (netbanking.is_clickable) {
                        selectedNetbanking = netbanking
                        when {
                            // The bank's own offer takes precedence over a coupon already on the
                            // options. Either way the coupon check starts on the tap itself, and
                            // setting the flag makes its response stop at refreshing the screen.
                            netbanking.offers != null -> {
                                couponApplied = couponFlagSet
                                validateCoupon(selectedNetbanking?.offers?.coupon_id)
                            }
                            paymentOptions?.coupon_detail?.coupon_id != null -> {
                                couponApplied = couponFlagSet
                                validateCoupon(paymentOptions?.coupon_detail?.coupon_id)
                                return
                            }
                            else -> {
                                // No coupon applies to this bank, so a later coupon response may
                                // go on to validation.
                                couponApplied = 0
                            }
                        }
                    } else {
                        // disabledMessage can still be null if no options have been applied yet.
                        view?.onMessage(disabledMessage)
                    }
                } else if (obj is DebitCardResponse) {
                    // Card taps never start a coupon check, so the flag is cleared for the next
                    // coupon response.
                    couponApplied = 0
                    val debitCard: DebitCardResponse = obj as DebitCardResponse
                    // the "BANK_CODE" entry stands for adding a new card
                    if (debitCard.display_name.equals("BANK_CODE")) {
                        // Passes the current type and any card already entered to the view, then
                        // drops the saved-card selection so proceedToPay asks for a card.
                        view?.saveCard(selectedType, newCard)
                        selectedDebitCard = null
                    } else {
                        // The card's own type, debit or credit, replaces selectedType even when
                        // the card is not clickable.
                        selectedType = debitCard.type
                        if (debitCard.is_clickable) {
                            selectedDebitCard = debitCard
                            // The view receives the same call that proceedToPay makes when the
                            // chosen card has no CVV.
                            view?.onDebitCardRemoved(debitCard)
                        } else {
                            view?.onMessage(disabledMessage)
                        }
                    }
                }
            }

            // A non-String obj throws ClassCastException in the cast; it is caught and logged, and
            // the view is not told.
            R.id.enter_vpa -> {
                try {
                    val vpa = obj as String
                    view?.onVpaEntered(vpa)
                } catch (e: Exception) {
                    DebugLog.printLog("error", e.localizedMessage)
                }
            }

            // Wallet and UPI taps only record the pick: no clickability check, no coupon check,
            // and selectedType is left to setSelectedType.
            R.id.layout -> {
                if (obj is Wallet) {
                    selectedWallet = obj
                } else if (obj is UpiModel) {
                    selectedUpi = obj
                }
            }

        }
    }


    /**
     * Renders an options response supplied by the caller without a network call; a null response
     * throws at response!! in applyPaymentOptions.
     */
    fun setPaymentOptions(paymentOptions: PaymentOptionsResponse?) {
        this.paymentOptions = paymentOptions
        applyPaymentOptions(paymentOptions)
    }

    /*
    * receive request from activity
    * */
    fun startPaymentRequest(paymentRequest: PaymentOptionRequest?) {
        // Without a request there is nothing to load, so the screen is left via a back press and
        // nothing is sent.
        if (paymentRequest == null) {
            activity?.onBackPressed()
        } else {
            // Stored before sending, because the checkout builders and the type 23 success read it
            // when the responses arrive.
            this.paymentRequest = paymentRequest

            val apiRequest: ApiRequest = ApiRequest()
            apiRequest.context = activity
            apiRequest.apiRequestData = paymentRequest
            // Type 51 is the options load: success renders it, failure leaves the screen after a
            // delay, and clearCoupon reuses the same type.
            apiRequest.requestType = 51
            view?.showLoader()
            ServiceUpdateListner.getInstance(activity).passData(apiRequest)
        }
    }

    /**
     * Runs the in-app popup and refresh end first, then exactly one of network error, session
     * expiry or a per-type branch. The scroll and message after the when run in every case,
     * network and session failures included.
     */
    override fun onFailureResponse(request: ApiRequest, data: ResultResponse<*>) {
        if (data.inapp_popup != null) {
            view?.showInAppPopup(data.inapp_popup!!)
        }
        view?.onRefreshComplete()
        if (isNoInternetError(data.message)) {
            // On a network error the loader is shown, not hidden, before the view is told.
            view?.showLoader()
            view?.onNetworkError()
        } else if (isFalseOrNull(data.login_status)) {
            view?.onSessionExpired()
        } else {
            view?.hideLoader()
            when (request.requestType) {
                // Failed checkout: screen 42 opens only when the data carries a redirect_screen_id
                // other than 49. A missing id, id 49 or no data all open screen 49; for example,
                // id 12 gives 42 and null gives 49.
                23 -> {
                    DialogManager.dismissDialog()
                    if (data.data != null) {
                        val response = data.data as PaymentSummaryResponse
                        if (response.redirect_screen_id != null && response.redirect_screen_id != 49) {
                            val errorData = ErrorData()
                            errorData.title = data.static?.title
                            errorData.desc = data.static?.details
                            errorData.request = request.requestData as OfflineCheckoutReq
                            view?.openScreen(42, errorData)
                        } else {
                            val errorData = ErrorData()
                            errorData.title = data.static?.title
                            errorData.desc = data.static?.details
                            errorData.request = request.requestData as OfflineCheckoutReq
                            view?.openScreen(49, errorData)
                        }
                    } else {
                        val errorData = ErrorData()
                        errorData.title = data.static?.title
                        errorData.desc = data.static?.details
                        errorData.request = request.requestData as OfflineCheckoutReq
                        view?.openScreen(49, errorData)
                    }
                }
                // Failed gift card purchase: screen 42 with title, details and image from the
                // static block.
                39 -> {
                    DialogManager.dismissDialog()
                    val errorData = ErrorData()
                    errorData.title = data.static?.title
                    errorData.desc = data.static?.details
                    errorData.image_url = data.static?.image_url
                    view?.openScreen(42, errorData)
                }
                // Failed card lookup only shows the server message; the shared message step below
                // shows it as well.
                42 -> {
                    view?.onMessage(data.message)
                }
                // Failed options load: the back press is posted 600 ms later on the current
                // thread's looper, after the scroll and message below have run.
                51 -> {
                    Handler().postDelayed({
                        getActivity()?.onBackPressed()
                    }, 600L)
                }
                // Failed online payment: screen 42 with title and details, without an image.
                53 -> {
                    DialogManager.dismissDialog()
                    val errorData = ErrorData()
                    errorData.title = data.static?.title
                    errorData.desc = data.static?.details
                    view?.openScreen(42, errorData)
                }
            }
        }
        view?.scrollToTop()
        view?.onMessage(data.message)
    }

    /*
    * handle api call response
    * */
    override fun onSuccessResponse(request: ApiRequest, data: ResultResponse<*>) {
        // When handleNotification reports that it handled the redirect message, nothing else runs,
        // including the popup at the end.
        if (handleNotification(data.redirect_message_data, view)) {
            return
        }
        when (request.requestType) {
            // A checkout result opens a screen only when login_status, status and data are all
            // present; otherwise it just hides the loader.
            23 -> {
                view?.onRefreshComplete()
                view?.hideLoader()
                if (data.login_status && data.status && data.data != null) {
                    val response = data.data as PaymentSummaryResponse
                    val summeryResponseModel = SummeryResponseModel()
                    // The brand id from the original request is written onto the response's brand
                    // details, if it has any, before the summary is shown.
                    val brandDetails: BrandDetails? = response.getBrandDetails()
                    brandDetails?.brand_id = paymentRequest?.brand_id
                    summeryResponseModel.paymentSummeryResponse = response
                    summeryResponseModel.otp_line1 = data.static?.otp_line1
                    summeryResponseModel.otp_line2 = data.static?.otp_line2
                    summeryResponseModel.otp_line3 = data.static?.otp_line3
                    summeryResponseModel.issued_by = data.static?.issued_by
                    // how_to_use is copied into a new ArrayList for the summary model.
                    summeryResponseModel.how_to_use = data.static?.how_to_use?.toCollection(ArrayList())
                    summeryResponseModel.how_to_use_title = data.static?.how_to_use_title
                    summeryResponseModel.scratch_card_image = data.static?.scratch_card_image
                    summeryResponseModel.scratch_card_image_line1 = data.static?.scratch_card_image_line1
                    summeryResponseModel.scratch_card_image_line2 = data.static?.scratch_card_image_line2
                    summeryResponseModel.suffix = data.static?.suffix
                    summeryResponseModel.message = data.static?.message
                    summeryResponseModel.prefix = data.static?.prefix
                    DialogManager.dismissDialog()
                    view?.openScreen(18, summeryResponseModel)
                }
            }
            // A successful gift card purchase opens screen 35 with no payload.
            39 -> {
                view?.onRefreshComplete()
                view?.openScreen(35, null)
            }
            // Card lookup succeeded. When a coupon is on the options it is checked again first;
            // that response then reaches validateCard through the cardType branch if the flag is 0
            // and money is left to pay.
            42 -> {
                view?.onRefreshComplete()
                if (paymentOptions?.coupon_detail?.coupon_id != null) {
                    validateCoupon(paymentOptions?.coupon_detail?.coupon_id)
                } else {
                    validateCard()
                }
            }
            // Options loaded: the response replaces paymentOptions even when it only carries a
            // redirect.
            51 -> {
                view?.onRefreshComplete()
                view?.hideLoader()
                view?.showContent()
                if (data.data != null) {
                    val response = data.data as PaymentOptionsResponse
                    paymentOptions = response
                    // A non-empty redirect_screen_url skips rendering. The view gets the
                    // precheckout id first, then the redirect and success URLs.
                    if (response?.redirect_screen_url.isNullOrEmpty()) {
                        applyPaymentOptions(paymentOptions)
                    } else {
                        view?.setPrecheckoutId(paymentOptions?.onlinePrecheckoutId)
                        view?.openRedirectUrl(
                            paymentOptions?.redirect_screen_url,
                            paymentOptions?.redirect_success_url
                        )
                    }
                }
            }
            // Online payment answered: a notification message takes priority and opens screen 215.
            // Otherwise checkout_type "gift_card" buys the gift card and any other value checks
            // out offline, both with the precheckout id from this response.
            53 -> {
                view?.hideLoader()
                if (data.data != null) {
                    val response = data.data as OnlinepaymentStatusResponse
                    if (AppUtils.getNotificationMessage(response.redirect_message_data) != null) {
                        val message: NotificationMessage? =
                            AppUtils.getNotificationMessage(response.redirect_message_data)
                        view?.openScreen(215, message)
                    } else if (request.apiRequestData is OnlinePaymentRequest) {
                        val onlinePaymentRequest = request.apiRequestData as OnlinePaymentRequest
                        if (onlinePaymentRequest.checkout_type.equals("gift_card")) {
                            submitGiftCardRequest(response.online_precheckout_id)
                        } else {
                            submitOfflineCheckout(response.online_precheckout_id)
                        }
                    }
                }
            }
            // Coupon checked: only six amount and coupon fields are merged into the stored
            // options, so the tabs and lists on screen stay valid.
            54 -> {
                view?.onRefreshComplete()
                if (data.data != null) {
                    val response = data.data as PaymentOptionsResponse
                    paymentOptions?.totalAmountText = response.totalAmountText
                    paymentOptions?.twidBalanceText = response.twidBalanceText
                    paymentOptions?.remainingAmountText = response.remainingAmountText
                    paymentOptions?.bill_amount = response.bill_amount
                    paymentOptions?.coupon_detail = response.coupon_detail
                    paymentOptions?.amountToBeProcessed = response.amountToBeProcessed
                    // paymentOptions!! throws if no options have been stored yet.
                    view?.onPaymentOptionsLoaded(paymentOptions!!)
                    // Repeats the amount and coupon display of applyPaymentOptions without
                    // rebuilding lists or tabs. An amountToBeProcessed of 0 or null hides the
                    // options and checks out offline instead.
                    if (paymentOptions?.amountToBeProcessed != null && paymentOptions?.amountToBeProcessed != 0) {
                        if (paymentOptions?.coupon_detail?.coupon_id != null) {
                            view?.showAppliedCoupon()
                            view?.setCouponDiscount(paymentOptions?.coupon_detail?.coupon_discount)
                            view?.setCouponTitle(paymentOptions?.coupon_detail?.coupon_title)
                        } else {
                            view?.hideAppliedCoupon()
                            view?.setCouponTitle(null)
                        }
                        view?.setTotalAmount(paymentOptions?.totalAmountText)
                        view?.setTwidBalance(paymentOptions?.twidBalanceText)
                        view?.setRemainingAmount(paymentOptions?.remainingAmountText)
                        view?.setPrecheckoutId(paymentOptions?.onlinePrecheckoutId)
                        view?.setAmountToBeProcessed(paymentOptions?.amountToBeProcessed)
                    } else {
                        // nothing left to pay online, check out directly
                        view?.hidePaymentOptions()
                        submitOfflineCheckout(paymentOptions?.onlinePrecheckoutId)
                    }
                    // couponApplied is 0 only on the proceedToPay path and after tapping a card,
                    // so the coupon response then goes on to the chosen method's check, or to the
                    // cash checkout, unless nothing is left to pay online; after a
                    // bank tap it stays set and the screen only refreshes. Credit cards go through
                    // the same check as debit cards. selectedType must be set here, or the !!
                    // throws.
                    if (couponApplied == 0 &&
                        paymentOptions?.amountToBeProcessed != null && paymentOptions?.amountToBeProcessed != 0) {
                        when {
                            // Cash wins over selectedType. checkout_type "bill_transaction" checks
                            // out offline, and any other value, or null, buys the gift card. A
                            // non-cash type not listed here falls through with no action.
                            paymentType.equals("cash", true) -> if (paymentRequest?.checkout_type.equals("bill_transaction"))
                                submitOfflineCheckout(paymentOptions?.onlinePrecheckoutId) else submitGiftCardRequest(paymentOptions?.onlinePrecheckoutId)
                            selectedType!! == PaymentConstants.netbankingType -> validateNetbanking()
                            selectedType!! == PaymentConstants.walletType -> validateWallet()
                            selectedType!! == PaymentConstants.debitCardType -> validateDebitCard()
                            selectedType!! == PaymentConstants.creditCardType -> validateDebitCard()
                            selectedType!! == PaymentConstants.upiType -> validateUpi()
                            selectedType!! == PaymentConstants.cardType -> validateCard()
                        }
                    } else {
                        // Reached when the flag is set or nothing is left to pay; in the second
                        // case the offline checkout above has already been sent.
                        view?.onRefreshComplete()
                    }
                }
            }
        }
        // The in-app popup is shown after the per-type handling for every request type.
        if (data.inapp_popup != null) {
            view?.showInAppPopup(data.inapp_popup!!)
        }
    }

    /**
     * Renders a full options response: amounts, coupon, disable flags, card, bank, wallet and UPI
     * lists, tabs and the cash and coupon toggles. When there is nothing to pay online it checks
     * out directly instead.
     */
    private fun applyPaymentOptions(response: PaymentOptionsResponse?) {
        // response!! throws on null before anything else runs.
        view?.onPaymentOptionsLoaded(response!!)
        disabledMessage = response?.is_clickable_text
        // A null or zero amountToBeProcessed skips all rendering below and goes to the direct
        // checkout at the end.
        if (response?.amountToBeProcessed != null && response.amountToBeProcessed != 0) {
            if (response.coupon_detail != null && response.coupon_detail?.coupon_id != null) {
                view?.showAppliedCoupon()
                view?.setCouponDiscount(response.coupon_detail?.coupon_discount)
                view?.setCouponTitle(response.coupon_detail?.coupon_title)
            } else {
                view?.hideAppliedCoupon()
                view?.setCouponTitle(null)
            }
            // The disable flags are passed on as received, nulls included.
            view?.setCreditCardDisabled(response.disable_credit_card_option)
            view?.setDebitCardDisabled(response.disable_debit_card_option)
            view?.setNetbankingDisabled(response.disable_netbanking_option)
            view?.setTotalAmount(response.totalAmountText)
            view?.setTwidBalance(response.twidBalanceText)
            view?.setRemainingAmount(response.remainingAmountText)
            view?.setPrecheckoutId(response.onlinePrecheckoutId)
            view?.setAmountToBeProcessed(response.amountToBeProcessed)

            // an extra "BANK_CODE" entry lets the user add a new card
            val debitCards: ArrayList<DebitCardResponse> = response.debitCards ?: ArrayList()
            val addCardEntry = DebitCardResponse()
            addCardEntry.display_name = "BANK_CODE"
            debitCards.add(addCardEntry)
            view?.setDebitCards(debitCards)
            val creditCards: ArrayList<DebitCardResponse> = response.creditCards ?: ArrayList()
            creditCards.add(addCardEntry)
            view?.setCreditCards(creditCards)
            view?.setNetbankingList(response.netbanking)
            view?.setWalletList(response.wallet)
            // The UPI list is sent only when non-empty; otherwise the view is not given a UPI
            // list.
            if (!response.upi.isNullOrEmpty()) {
                view?.setUpiList(response.upi!!)
            }

            // Stays empty when paymentOptionDisplay is null, so the view then gets no tabs.
            val tabs = ArrayList<PaymentTabModel>()
            if (response.paymentOptionDisplay != null) {
                val paymentOptionDisplay: PaymentOptionDisplay? = response.paymentOptionDisplay
                val tabOrder: ArrayList<String>? = response.payment_tab_order
                // With a non-empty server order, tabs follow it. Names compare ignoring case and
                // keep the server's spelling, unknown names are skipped, and a repeated name gives
                // a repeated tab. For example, ["wallet", "Debit Card"] with both display flags
                // true yields Wallet, then Debit Card.
                if (tabOrder != null && tabOrder.size > 0) {
                    for (tabName in tabOrder) {
                        if (tabName.equals("Debit Card", true) && paymentOptionDisplay?.debitCardOption != null) {
                            if (paymentOptionDisplay.debitCardOption!!) {
                                // A null disable flag counts as enabled.
                                val disabled = if (response.disable_debit_card_option != null)
                                    response.disable_debit_card_option!! else false
                                tabs.add(PaymentTabModel(tabName, PaymentConstants.debitCardType, DebitCardFragment(), disabled))
                            }
                        }
                        if (tabName.equals("Credit Card", true) && paymentOptionDisplay?.creditCardOption != null) {
                            if (paymentOptionDisplay.creditCardOption!!) {
                                val disabled = if (response.disable_credit_card_option != null)
                                    response.disable_credit_card_option!! else false
                                // Credit cards use DebitCardListFragment, while debit cards use
                                // DebitCardFragment.
                                tabs.add(PaymentTabModel(tabName, PaymentConstants.creditCardType, DebitCardListFragment(), disabled))
                            }
                        }
                        if (tabName.equals("Net Banking", true) && paymentOptionDisplay?.netbankingOption != null) {
                            if (paymentOptionDisplay.netbankingOption!!) {
                                val disabled = if (response.disable_netbanking_option != null)
                                    response.disable_netbanking_option!! else false
                                tabs.add(PaymentTabModel(tabName, PaymentConstants.netbankingType, NetbankingFragment(), disabled))
                            }
                        }
                        if (tabName.equals("UPI/BHIM", true) && paymentOptionDisplay?.upi != null) {
                            if (paymentOptionDisplay.upi!!) {
                                // UPI and wallet tabs are always created enabled.
                                tabs.add(PaymentTabModel(tabName, PaymentConstants.upiType, UpiFragment(), false))
                            }
                        }
                        if (tabName.equals("Wallet", true) && paymentOptionDisplay?.wallet != null) {
                            if (paymentOptionDisplay.wallet!!) {
                                tabs.add(PaymentTabModel(tabName, PaymentConstants.walletType, WalletFragment(), false))
                            }
                        }
                    }
                } else {
                    // Without a server order, tabs come in a fixed order: Debit Card, Credit Card,
                    // Net Banking, UPI/BHIM, Wallet, each only when its display flag is true.
                    if (paymentOptionDisplay?.debitCardOption != null) {
                        if (paymentOptionDisplay.debitCardOption!!) {
                            val disabled = if (response.disable_debit_card_option != null)
                                response.disable_debit_card_option!! else false
                            tabs.add(PaymentTabModel("Debit Card", PaymentConstants.debitCardType, DebitCardFragment(), disabled))
                        }
                    }
                    if (paymentOptionDisplay?.creditCardOption != null) {
                        if (paymentOptionDisplay.creditCardOption!!) {
                            val disabled = if (response.disable_credit_card_option != null)
                                response.disable_credit_card_option!! else false
                            tabs.add(PaymentTabModel("Credit Card", PaymentConstants.creditCardType, DebitCardListFragment(), disabled))
                        }
                    }
                    if (paymentOptionDisplay?.netbankingOption != null) {
                        if (paymentOptionDisplay.netbankingOption!!) {
                            val disabled = if (response.disable_netbanking_option != null)
                                response.disable_netbanking_option!! else false
                            tabs.add(PaymentTabModel("Net Banking", PaymentConstants.netbankingType, NetbankingFragment(), disabled))
                        }
                    }
                    if (paymentOptionDisplay?.upi != null) {
                        if (paymentOptionDisplay.upi!!) {
                            tabs.add(PaymentTabModel("UPI/BHIM", PaymentConstants.upiType, UpiFragment(), false))
                        }
                    }
                    if (paymentOptionDisplay?.wallet != null) {
                        if (paymentOptionDisplay.wallet!!) {
                            tabs.add(PaymentTabModel("Wallet", PaymentConstants.walletType, WalletFragment(), false))
                        }
                    }
                }
            }
            // payment_tab is passed along with the tabs as received.
            view?.setPaymentTabs(tabs, response.payment_tab)

            // A null show_cash_option hides the cash option, as false does.
            if (response.show_cash_option != null && response.show_cash_option!!) {
                view?.showCashOption()
            } else {
                view?.hideCashOption()
            }
            if (response.show_coupon_option != null && response.show_coupon_option!!) {
                view?.showCouponOption()
                // Both returns skip the direct checkout below, which only runs when nothing is
                // left to pay online.
                return
            }
            view?.hideCouponOption()
            return
        }
        // nothing left to pay online, check out directly
        view?.hidePaymentOptions()
        // response cannot be null here because of the earlier !!; only the precheckout id may be
        // null.
        submitOfflineCheckout(response?.onlinePrecheckoutId)
    }

    /**
     * Builds the type 23 checkout request. Device data comes from AppUtils, the customer id and
     * token from the payment cache, coordinates and locality from createLoader, city and area ids
     * from the app cache, and the bill and redemption fields from paymentRequest. A null
     * paymentRequest leaves those fields null rather than failing.
     */
    private fun submitOfflineCheckout(onlinePrecheckoutId: String?) {
        var offlineCheckoutReq = OfflineCheckoutReq()
        offlineCheckoutReq.unique_id = AppUtils.getUniqueId(activity)
        offlineCheckoutReq.app_version = AppUtils.getAppVersion(activity)
        offlineCheckoutReq.os = AppUtils.getOs()
        offlineCheckoutReq.version = AppUtils.getVersion()
        var response: UserResponse? = getPaymentCache().user
        offlineCheckoutReq.customer_id = response?.customer_id
        response = getPaymentCache().user
        offlineCheckoutReq.auth_token = response?.token
        offlineCheckoutReq.latitude = createLoader(activity).getLatitude()
        offlineCheckoutReq.longitude = createLoader(activity).getLongitude()
        offlineCheckoutReq.city = createLoader(activity).getLocality()
        val cityResponseLocation: CityResponseLocation? = getAppCache().city
        offlineCheckoutReq.city_id = cityResponseLocation?.id
        val areaResponseLocation: AreaResponseLocation? = getAppCache().area
        offlineCheckoutReq.area_id = areaResponseLocation?.id
        offlineCheckoutReq.brand_id = paymentRequest?.brand_id
        offlineCheckoutReq.bill_amount = paymentRequest?.bill_amount
        offlineCheckoutReq.store_id = paymentRequest?.store_id
        offlineCheckoutReq.offer_ids = paymentRequest?.offer_ids
        offlineCheckoutReq.voucher_ids = paymentRequest?.voucher_ids
        offlineCheckoutReq.brand_points_redeemed = paymentRequest?.brand_point_redeemed
        offlineCheckoutReq.all_points_redeemed = paymentRequest?.all_points_redeemed
        offlineCheckoutReq.brand_amount_redeemed = paymentRequest?.brand_amount_redeemed
        offlineCheckoutReq.all_amount_redeemed = paymentRequest?.all_amount_redeemed
        offlineCheckoutReq.bank_amount_applied = paymentRequest?.bank_amount_applied
        offlineCheckoutReq.selected_bank_id = paymentRequest?.selected_bank_id
        offlineCheckoutReq.twid_cash_applied = paymentRequest?.twid_cash_applied
        offlineCheckoutReq.twid_cash_point_applied = paymentRequest?.twid_cash_point_applied
        // The caller supplies the precheckout id, either from the options or from the online
        // payment response.
        offlineCheckoutReq.online_precheckout_id = onlinePrecheckoutId
        offlineCheckoutReq.selected_bank_mapping_id = paymentRequest?.selected_bank_mapping_id
        // "cash" in any letter case sends the method as cash; otherwise the current selectedType
        // is sent, possibly null.
        offlineCheckoutReq.payment_method = if (!paymentType.equals("cash", true)) selectedType else "cash"

        var req = ApiRequest()
        req.context = activity
        req.apiRequestData = offlineCheckoutReq
        req.requestType = 23
        // onRefresh is called on the view before the request is passed on.
        view?.onRefresh()
        ServiceUpdateListner.getInstance(activity).passData(req)
    }

    /**
     * Exposes this presenter as a ViewCallback so item events reach onItemUpdated.
     */
    fun getPresenter(): ViewCallback {
        return this
    }

    /**
     * Changes the mode that proceedToPay, validateCoupon, submitOfflineCheckout and the coupon
     * response read.
     */
    fun setPaymentType(type: String) {
        this.paymentType = type
    }

    fun getPaymentType(): String? {
        return paymentType
    }


    /**
     * Final step for wallets: hands the pick to the view, or asks for one and scrolls up.
     */
    private fun validateWallet() {
        if (selectedWallet != null) {
            view?.onWalletSelected(selectedWallet!!)
        } else {
            view?.onMessage("Please Select a wallet")
            view?.scrollToTop()
        }
    }

    /**
     * Final step for UPI: hands the pick to the view, or asks for one and scrolls up.
     */
    private fun validateUpi() {
        if (selectedUpi != null) {
            view?.onUpiSelected(selectedUpi!!)
        } else {
            view?.scrollToTop()
            view?.onMessage("Please Select a UPI method")
        }
    }

    fun getActivity(): Activity? {
        return activity
    }

    /**
     * Entry point of the pay action: it either starts a coupon check, whose response resumes the
     * flow, or goes straight to the chosen method's final step.
     */
    fun proceedToPay() {
        // Cleared so that the coupon response started below continues to validation or checkout.
        couponApplied = 0
        var paymentTypeTemp = paymentType
        // Nothing happens, not even a message, unless both paymentType and selectedType are set;
        // this holds for cash too.
        if (paymentTypeTemp != null && selectedType != null) {
            if (paymentTypeTemp.equals("cash")) {
                // Cash with a coupon on the options goes through a coupon check first; its
                // response then does the cash checkout.
                if (paymentOptions?.coupon_detail?.coupon_id != null) {
                    validateCoupon(paymentOptions?.coupon_detail?.coupon_id)
                    return
                }
                val checkoutType = paymentRequest?.checkout_type

                // Any checkout_type other than "bill_transaction", null included, buys the gift
                // card.
                if (checkoutType.equals("bill_transaction")) {
                    submitOfflineCheckout(paymentOptions?.onlinePrecheckoutId)
                } else {
                    submitGiftCardRequest(paymentOptions?.onlinePrecheckoutId)
                }
            } else {
                var type = selectedType!!
                if (type == PaymentConstants.netbankingType) {
                    if (selectedNetbanking != null) {
                        // Same rule for every method: the method's own offer is checked only when
                        // the options carry no coupon; otherwise the options coupon is checked;
                        // with neither, the method is validated directly.
                        if (paymentOptions?.coupon_detail?.coupon_id == null && selectedNetbanking?.offers != null) {
                            validateCoupon(selectedNetbanking?.offers?.coupon_id)
                            return
                        } else if (paymentOptions?.coupon_detail?.coupon_id != null) {
                            validateCoupon(paymentOptions?.coupon_detail?.coupon_id)
                            return
                        }
                        validateNetbanking()
                    } else {
                        view?.scrollToTop()
                        view?.onMessage("Please Select a Card")
                    }
                } else if (type == PaymentConstants.walletType) {
                    if (selectedWallet != null) {
                        if (paymentOptions?.coupon_detail?.coupon_id == null && selectedWallet?.offers != null) {
                            validateCoupon(selectedWallet?.offers?.coupon_id)
                            return
                        } else if (paymentOptions?.coupon_detail?.coupon_id != null) {
                            validateCoupon(paymentOptions?.coupon_detail?.coupon_id)
                            return
                        }
                        validateWallet()
                    } else {
                        view?.scrollToTop()
                        view?.onMessage("Please Select a Wallet")
                    }
                } else if (type == PaymentConstants.debitCardType || type == PaymentConstants.creditCardType) {
                    // A saved card needs a CVV before it can be used, whether it is debit or
                    // credit.
                    if (selectedDebitCard != null && selectedDebitCard?.cvv != null) {
                        if (paymentOptions?.coupon_detail?.coupon_id == null && selectedDebitCard?.offers != null) {
                            validateCoupon(selectedDebitCard?.offers?.coupon_id)
                            return
                        } else if (paymentOptions?.coupon_detail?.coupon_id != null) {
                            validateCoupon(paymentOptions?.coupon_detail?.coupon_id)
                            return
                        }
                        validateDebitCard()
                    } else {
                        view?.scrollToTop()
                        if (selectedDebitCard == null) {
                            view?.onMessage("Please Select a Card")
                        } else if (selectedDebitCard!!.cvv == null) {
                            // A card without a CVV gets no message; the view is given the card
                            // instead.
                            view?.onDebitCardRemoved(selectedDebitCard)
                        }
                    }
                } else if (type == PaymentConstants.upiType) {
                    if (selectedUpi != null) {
                        if (paymentOptions?.coupon_detail?.coupon_id == null && selectedUpi?.offers != null) {
                            validateCoupon(selectedUpi?.offers?.coupon_id)
                            return
                        } else if (paymentOptions?.coupon_detail?.coupon_id != null) {
                            validateCoupon(paymentOptions?.coupon_detail?.coupon_id)
                            return
                        }
                        validateUpi()
                    } else {
                        view?.scrollToTop()
                        view?.onMessage("Please Select a Upi Method")
                    }
                } else if (type == PaymentConstants.cardType) {
                    // A new card is looked up first (type 42), and any coupon is checked only
                    // after that lookup succeeds.
                    if (newCard != null) {
                        view?.onRefresh()
                        // Only the first eight characters are sent, for example "1234567890123456"
                        // gives "12345678". A shorter number throws
                        // StringIndexOutOfBoundsException, and a null number sends null.
                        var cardNumber = newCard?.number?.substring(0, 8)
                        fetchCardDetails(cardNumber)
                        return
                    } else {
                        view?.scrollToTop()
                        view?.onMessage("Please Enter Valid Card Details")
                    }
                }
            }
        }
    }



    /**
     * Final step for netbanking: hands the bank to the view, or shows a prompt and scrolls up.
     */
    private fun validateNetbanking() {
        if (selectedNetbanking != null)
            view?.onNetbankingSelected(selectedNetbanking!!)
        else {
            view?.onMessage("Please Select")
            view?.scrollToTop()
        }
    }

    /**
     * Final step for both debit and credit cards. It needs a selected card with a CVV and tells
     * the user which one is missing.
     */
    private fun validateDebitCard() {
        if (selectedDebitCard != null && selectedDebitCard?.cvv != null) {
            view?.onDebitCardSelected(selectedDebitCard!!)
        } else {
            view?.scrollToTop()
            if (selectedDebitCard == null) {
                view?.onMessage("Please Select a Card")
            } else {
                view?.onMessage("Please enter CVV")
            }
        }
    }


    /**
     * Sends the card number prefix with user, device and location data as a type 42 request; its
     * success goes on to the coupon check or validateCard.
     */
    private fun fetchCardDetails(cardNumber: String?) {
        var fetchCardDetailRequest = FetchCardDetailRequest()
        fetchCardDetailRequest.unique_id = AppUtils.getUniqueId(activity)
        fetchCardDetailRequest.app_version = AppUtils.getAppVersion(activity)
        fetchCardDetailRequest.os = AppUtils.getOs()
        fetchCardDetailRequest.version = AppUtils.getVersion()
        var userResponse: UserResponse? = getPaymentCache().user
        fetchCardDetailRequest.customer_id = userResponse?.customer_id
        userResponse = getPaymentCache().user
        fetchCardDetailRequest.auth_token = userResponse?.token
        fetchCardDetailRequest.latitude = createLoader(activity).getLatitude()
        fetchCardDetailRequest.longitude = createLoader(activity).getLongitude()
        var areaResponseLocation: AreaResponseLocation? = getAppCache().area
        fetchCardDetailRequest.area_id = areaResponseLocation?.id
        var cityResponseLocation: CityResponseLocation? = getAppCache().city
        fetchCardDetailRequest.city_id = cityResponseLocation?.id
        fetchCardDetailRequest.city = createLoader(activity).getLocality()
        fetchCardDetailRequest.card_number = cardNumber
        // Sent as the constant 1 on every lookup.
        fetchCardDetailRequest.payment_options = 1
        fetchCardDetailRequest.online_precheckout_id = paymentOptions?.onlinePrecheckoutId

        // let on this runs the block once, immediately.
        let {
            val req = ApiRequest()
            req.context = activity
            req.apiRequestData = fetchCardDetailRequest
            req.requestType = 42
            ServiceUpdateListner.getInstance(activity).passData(req)
        }

    }

    /**
     * Resets only the bank and saved-card picks; the wallet, UPI, new card and selectedType are
     * left as they are.
     */
    fun clearSelection() {
        selectedNetbanking = null
        selectedDebitCard = null
    }

    /**
     * Final step for a new card: hands it to the view, or asks for card details.
     */
    private fun validateCard() {
        if (newCard != null) {
            view?.onCardAdded(newCard!!)
        } else {
            view?.scrollToTop()
            view?.onMessage("Please Enter Card Details")
        }
    }

    /**
     * Builds the type 39 gift card purchase from user, device and location data and the gift card
     * fields of paymentRequest; its success opens screen 35.
     */
    private fun submitGiftCardRequest(onlinePrecheckoutId: String?) {
        var giftCardReq = GiftCardReq()
        giftCardReq.unique_id = AppUtils.getUniqueId(activity)
        giftCardReq.app_version = AppUtils.getAppVersion(activity)
        giftCardReq.os = AppUtils.getOs()
        giftCardReq.version = AppUtils.getVersion()
        var response: UserResponse? = getPaymentCache().user
        giftCardReq.customer_id = response?.customer_id
        response = getPaymentCache().user
        giftCardReq.auth_token = response?.token
        giftCardReq.latitude = createLoader(activity).getLatitude()
        giftCardReq.longitude = createLoader(activity).getLongitude()
        giftCardReq.city = createLoader(activity).getLocality()
        giftCardReq.gift_card_id = paymentRequest?.gift_card_id
        giftCardReq.quantity = paymentRequest?.gift_card_qty
        giftCardReq.denominations = paymentRequest?.gift_card_denomination
        giftCardReq.bill_amount = paymentRequest?.bill_amount
        giftCardReq.point = paymentRequest?.twidPoint
        giftCardReq.online_precheckout_id = onlinePrecheckoutId

        let {
            var req = ApiRequest()
            req.context = activity
            req.apiRequestData = giftCardReq
            req.requestType = 39
            view?.onRefresh()
            ServiceUpdateListner.getInstance(activity).passData(req)
        }
    }

    /**
     * Sends the caller's online payment request as type 53. Its success leads on to the gift card
     * or offline checkout, using the precheckout id the server returns.
     */
    fun submitOnlinePayment(onlinePaymentRequest: OnlinePaymentRequest) {
        let {
            var req = ApiRequest()
            req.context = activity
            req.apiRequestData = onlinePaymentRequest
            req.requestType = 53
            view?.onRefresh()
            ServiceUpdateListner.getInstance(activity).passData(req)
        }
    }

    /**
     * The type must be set before proceedToPay does anything and before any non-cash coupon check.
     */
    fun setSelectedType(selectedType: String?) {
        this.selectedType = selectedType
    }

    /**
     * Sends a type 54 coupon check whose payload depends on the payment method. The response
     * updates amounts and, while couponApplied is 0, continues to the chosen method or to
     * checkout.
     */
    private fun validateCoupon(couponId: Int?) {
        var validateCouponReq = ValidateCouponReq()
        validateCouponReq.unique_id = AppUtils.getUniqueId(activity)
        validateCouponReq.app_version = AppUtils.getAppVersion(activity)
        validateCouponReq.os = AppUtils.getOs()
        validateCouponReq.version = AppUtils.getVersion()
        // The precheckout id comes from the stored options, so options must have been loaded.
        validateCouponReq.online_precheckout_id = paymentOptions?.onlinePrecheckoutId
        var response: UserResponse? = getPaymentCache().user
        validateCouponReq.customer_id = response?.customer_id
        response = getPaymentCache().user
        validateCouponReq.auth_token = response?.token
        validateCouponReq.latitude = createLoader(activity).getLatitude()
        validateCouponReq.longitude = createLoader(activity).getLongitude()
        validateCouponReq.coupon_id = couponId
        // Cash is checked first and sends cash = 1 with no method details. Otherwise
        // selectedType!! throws when the type is unset, and a type not listed sends the coupon id
        // alone.
        when {
            paymentType.equals("cash", true) -> validateCouponReq.cash = 1
            selectedType!! == PaymentConstants.debitCardType -> {
                validateCouponReq.card_number = selectedDebitCard?.card_number
                validateCouponReq.token_id = selectedDebitCard?.token_id
            }
            selectedType!! == PaymentConstants.creditCardType -> {
                validateCouponReq.card_number = selectedDebitCard?.card_number
                validateCouponReq.token_id = selectedDebitCard?.token_id
            }
            selectedType!! == PaymentConstants.upiType -> validateCouponReq.upi_address = selectedUpi?.upi_address
            selectedType!! == PaymentConstants.walletType -> validateCouponReq.wallet = selectedWallet?.displayName
            selectedType!! == PaymentConstants.netbankingType -> validateCouponReq.bank_code = selectedNetbanking?.bankCode
            // The same eight-character prefix as the card lookup, with the same failure on a
            // shorter number.
            selectedType!! == PaymentConstants.cardType -> validateCouponReq.card_number = newCard?.number?.substring(0, 8)
        }
        var req = ApiRequest()
        req.context = activity
        req.apiRequestData = validateCouponReq
        req.requestType = 54
        view?.onRefresh()
        ServiceUpdateListner.getInstance(activity).passData(req)
    }




    /**
     * Read by the card-type path of proceedToPay, by validateCard and by coupon checks for new
     * cards.
     */
    fun setNewCard(newCard: AddCardModel) {
        this.newCard = newCard
    }

    /**
     * Sets the saved card directly, without the clickability check and type change a tap goes
     * through.
     */
    fun setSelectedDebitCard(selectedCard: DebitCardResponse) {
        selectedDebitCard = selectedCard
    }

    /**
     * Removes the coupon from the stored request and reloads options as type 51, so a success
     * renders the options again through applyPaymentOptions. A null paymentRequest throws at the
     * cast to Any.
     */
    fun clearCoupon() {
        paymentRequest?.coupon_id = null
        paymentRequest?.coupon_code = ""
        var req = ApiRequest()
        req.context = activity
        req.apiRequestData = paymentRequest as Any
        req.requestType = 51
        view?.onRefresh()
        ServiceUpdateListner.getInstance(activity).passData(req)
    }

}
