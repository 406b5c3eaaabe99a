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
import com.galretix.beta.payment.cards.tabs.CreditCardFragment
import com.galretix.beta.payment.checkout.tabs.DebitCardFragment
import com.galretix.beta.payment.checkout.tabs.NetbankingFragment
import com.galretix.beta.payment.checkout.tabs.UpiFragment
import com.galretix.beta.payment.checkout.tabs.WalletFragment
import com.galretix.beta.utils.AppUtils
import com.galretix.beta.utils.DebugLog
import com.galretix.beta.utils.DialogManager
import com.galretix.beta.utils.PaymentConstants

/**
 * Presenter for the payment screen. Every call goes out through ServiceUpdateListner with a
 * numeric request type, and both response handlers switch on it: 23 offline checkout, 39 gift
 * card, 42 card details, 51 payment options, 53 online payment, 54 coupon validation.
 */
class PaymentPresenter(
    view: PaymentView,
    private var activity: Activity?
) : AppHelper(),
    ApiProgressListener, ViewCallback {

    private var selectedNetbanking: Netbanking? = null
    private var selectedWallet: Wallet? = null
    private var selectedUpi: UpiModel? = null
    private var selectedDebitCard: DebitCardResponse? = null
    private var view: PaymentView? = view
    private var paymentRequest: PaymentOptionRequest? = null
    private var paymentOptions: PaymentOptionsResponse? = null
    private var selectedType: String? = null
    private var newCard: AddCardModel? = null
    private var disabledMessage: String? = null
    /**
     * Holds 0 or couponFlagSet. When set, a coupon (54) response stops after updating amounts
     * instead of running the selected method's check. proceedToPay resets it to 0.
     */
    private var couponApplied: Int = 0
    private val couponFlagSet = 1
    /**
     * Defaults to "online". proceedToPay matches "cash" exactly, while validateCoupon and
     * submitOfflineCheckout ignore case.
     */
    private var paymentType: String? = "online"
    /**
     * Registers this presenter again so that responses for its requests come back here.
     */
    override fun onLoadingStart() {
        ServiceUpdateListner.getInstance(activity!!).setListener(this)
    }

    override fun onLoadingEnd() {
        ServiceUpdateListner
            .getInstance(activity!!).setListener(this)
    }

    override fun onViewClicked(integer: Int?,obj : Any?,v : View?) {

    }
    override fun onItemUpdated(code: Int, obj: Any?) {

        when (code) {
            R.id.cardView -> {

                // selectedType changes even when the bank is not clickable, but the selection
                // itself only changes when it is.
                if (obj is Netbanking) {
                    selectedType = PaymentConstants.netbankingType
                    var netbanking = obj as Netbanking
                    if (netbanking.is_clickable()) {
                        selectedNetbanking = netbanking
                        when {
                            // The bank's own offer takes precedence over the screen coupon. Either
                            // way, validation is sent as soon as the bank is tapped, and the flag
                            // keeps the coupon response from going on to checkout.
                            netbanking.getOffers() != null -> {
                                couponApplied = couponFlagSet
                                validateCoupon(selectedNetbanking?.getOffers()?.getCoupon_id())
                            }
                            paymentOptions?.getCoupon_detail()?.getCoupon_id() != null -> {
                                couponApplied = couponFlagSet
                                validateCoupon(paymentOptions?.getCoupon_detail()?.getCoupon_id())
                                return
                            }
                            else -> {
                                couponApplied = 0
                            }
                        }
                    } else {
                        view?.onMessage(disabledMessage)
                    }
                } else if (obj is DebitCardResponse) {
                    // A card tap always clears the flag, so a later coupon response goes on to the
                    // card check.
                    couponApplied = 0
                    val debitCard: DebitCardResponse = obj as DebitCardResponse
                    // the "BANK_CODE" entry stands for adding a new card
                    if (debitCard.getDisplay_name().equals("BANK_CODE")) {
                        // The add-card entry opens the new card flow with the current type and
                        // card details, and clears any chosen saved card.
                        view?.saveCard(selectedType, newCard)
                        selectedDebitCard = null
                    } else {
                        // The type comes from the card itself, so one branch serves both the debit
                        // and credit lists.
                        selectedType = debitCard.getType()
                        if (debitCard.is_clickable()) {
                            selectedDebitCard = debitCard
                            view?.onDebitCardRemoved(debitCard)
                        } else {
                            view?.onMessage(disabledMessage)
                        }
                    }
                }
            }

            R.id.enter_vpa -> {
                try {
                    // A non-String payload fails the cast. It is only logged, and the view gets
                    // nothing.
                    val vpa = obj as String
                    view?.onVpaEntered(vpa)
                } catch (e: Exception) {
                    DebugLog.printLog("error", e.localizedMessage)
                }
            }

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
     * Renders options passed in directly, without a 51 request.
     */
    fun setPaymentOptions(paymentOptions: PaymentOptionsResponse?) {
        this.paymentOptions = paymentOptions
        applyPaymentOptions(paymentOptions)
    }

    /*
    * receive request from activity
    * */
    fun startPaymentRequest(paymentRequest: PaymentOptionRequest?) {
        // Without a request there is nothing to load, so the screen is left.
        if (paymentRequest == null) {
            activity?.onBackPressed()
        } else {
            this.paymentRequest = paymentRequest

            val apiRequest: ApiRequest = ApiRequest()
            apiRequest.context = activity
            apiRequest.apiRequestData = paymentRequest
            apiRequest.requestType = 51
            view?.showLoader()
            ServiceUpdateListner.getInstance(activity).passData(apiRequest)
        }
    }

    override fun onFailureResponse(request: ApiRequest, data: ResultResponse<*>) {
        if (data.getInapp_popup() != null) {
            view?.showInAppPopup(data.getInapp_popup()!!)
        }
        view?.onRefreshComplete()
        // On a network error the loader stays up while the view shows the network error.
        if (isNoInternet(data.getMessage())) {
            view?.showLoader()
            view?.onNetworkError()
        } else if (isSessionExpired(data.getLogin_status())) {
            view?.onSessionExpired()
        } else {
            view?.hideLoader()
            when (request.requestType) {
                23 -> {
                    DialogManager.dismissDialog()
                    if (data.getData() != null) {
                        val response = data.getData() as PaymentSummaryResponse
                        // A redirect id other than 49 opens screen 42. A null id, 49, or no data
                        // at all opens screen 49. The cast holds because type 23 is only sent by
                        // submitOfflineCheckout with an OfflineCheckoutReq.
                        if (response.getRedirect_screen_id() != null && response.getRedirect_screen_id() != 49) {
                            val errorData = ErrorData()
                            errorData.setTitle(data.getStatic()?.getTitle())
                            errorData.setDesc(data.getStatic()?.getDetails())
                            errorData.setRequest(request.getRequestData() as OfflineCheckoutReq)
                            view?.openScreen(42, errorData)
                        } else {
                            val errorData = ErrorData()
                            errorData.setTitle(data.getStatic()?.getTitle())
                            errorData.setDesc(data.getStatic()?.getDetails())
                            errorData.setRequest(request.getRequestData() as OfflineCheckoutReq)
                            view?.openScreen(49, errorData)
                        }
                    } else {
                        val errorData = ErrorData()
                        errorData.setTitle(data.getStatic()?.getTitle())
                        errorData.setDesc(data.getStatic()?.getDetails())
                        errorData.setRequest(request.getRequestData() as OfflineCheckoutReq)
                        view?.openScreen(49, errorData)
                    }
                }
                39 -> {
                    DialogManager.dismissDialog()
                    val errorData = ErrorData()
                    errorData.setTitle(data.getStatic()?.getTitle())
                    errorData.setDesc(data.getStatic()?.getDetails())
                    errorData.setImage_url(data.getStatic()?.getImage_url())
                    view?.openScreen(42, errorData)
                }
                42 -> {
                    view?.onMessage(data.getMessage())
                }
                51 -> {
                    // Failure to load options leaves the screen after 600 ms, so the message shown
                    // below is seen first. Handler() binds to the calling thread's looper.
                    Handler().postDelayed({
                        getActivity()?.onBackPressed()
                    }, 600L)
                }
                53 -> {
                    DialogManager.dismissDialog()
                    val errorData = ErrorData()
                    errorData.setTitle(data.getStatic()?.getTitle())
                    errorData.setDesc(data.getStatic()?.getDetails())
                    view?.openScreen(42, errorData)
                }
            }
        }
        // These run after every failure branch, including the network and session cases.
        view?.scrollToTop()
        view?.onMessage(data.getMessage())
    }

    /*
    * handle api call response
    * */
    override fun onSuccessResponse(request: ApiRequest, data: ResultResponse<*>) {
        // A handled redirect returns before anything else, including the in-app popup at the end.
        if (isRedirectHandled(data.getRedirect_message_data(), view)) {
            return
        }
        when (request.requestType) {
            23 -> {
                view?.onRefreshComplete()
                view?.hideLoader()
                // The summary screen opens only when logged in, the status is true and data is
                // present; otherwise only the loader is hidden.
                if (data.getLogin_status() && data.getStatus() && data.getData() != null) {
                    val response = data.getData() as PaymentSummaryResponse
                    val summeryResponseModel = SummeryResponseModel()
                    val brandDetails: BrandDetails? = response.getBrandDetails()
                    // The brand id is taken from the original request, not from the summary.
                    brandDetails?.setBrand_id(paymentRequest?.getBrand_id())
                    summeryResponseModel.setPaymentSummeryResponse(response)
                    summeryResponseModel.setOtp_line1(data.getStatic()?.getOtp_line1())
                    summeryResponseModel.setOtp_line2(data.getStatic()?.getOtp_line2())
                    summeryResponseModel.setOtp_line3(data.getStatic()?.getOtp_line3())
                    summeryResponseModel.setIssued_by(data.getStatic()?.getIssued_by())
                    summeryResponseModel.setHow_to_use(data.getStatic()?.getHow_to_use())
                    summeryResponseModel.setHow_to_use_title(data.getStatic()?.getHow_to_use_title())
                    summeryResponseModel.setScratch_card_image(data.getStatic()?.getScratch_card_image())
                    summeryResponseModel.setScratch_card_image_line1(data.getStatic()?.getScratch_card_image_line1())
                    summeryResponseModel.setScratch_card_image_line2(data.getStatic()?.getScratch_card_image_line2())
                    summeryResponseModel.setSuffix(data.getStatic()?.getSuffix())
                    summeryResponseModel.setMessage(data.getStatic()?.getMessage())
                    summeryResponseModel.setPrefix(data.getStatic()?.getPrefix())
                    DialogManager.dismissDialog()
                    view?.openScreen(18, summeryResponseModel)
                }
            }
            39 -> {
                view?.onRefreshComplete()
                view?.openScreen(35, null)
            }
            42 -> {
                view?.onRefreshComplete()
                // The card details (42) response body is not read. With a screen coupon it moves
                // on to coupon validation, otherwise straight to showing the new card.
                if (paymentOptions?.getCoupon_detail()?.getCoupon_id() != null) {
                    validateCoupon(paymentOptions?.getCoupon_detail()?.getCoupon_id())
                } else {
                    validateCard()
                }
            }
            51 -> {
                view?.onRefreshComplete()
                view?.hideLoader()
                view?.showContent()
                if (data.getData() != null) {
                    val response = data.getData() as PaymentOptionsResponse
                    paymentOptions = response
                    // An empty redirect URL means the options are rendered here. Otherwise the
                    // precheckout id is handed over before the redirect opens.
                    if (response?.getRedirect_screen_url().isNullOrEmpty()) {
                        applyPaymentOptions(paymentOptions)
                    } else {
                        view?.setPrecheckoutId(paymentOptions?.getOnlinePrecheckoutId())
                        view?.openRedirectUrl(
                            paymentOptions?.getRedirect_screen_url(),
                            paymentOptions?.getRedirect_success_url()
                        )
                    }
                }
            }
            53 -> {
                view?.hideLoader()
                if (data.getData() != null) {
                    // A notification message in the response wins and opens screen 215. Otherwise
                    // the checkout type of the sent request decides: "gift_card" sends request 39,
                    // anything else sends 23, both with the precheckout id from this response.
                    val response = data.getData() as OnlinepaymentStatusResponse
                    if (AppUtils.getNotificationMessage(response.getRedirect_message_data()) != null) {
                        val message: NotificationMessage? =
                            AppUtils.getNotificationMessage(response.getRedirect_message_data())
                        view?.openScreen(215, message)
                    } else if (request.apiRequestData is OnlinePaymentRequest) {
                        val onlinePaymentRequest = request.apiRequestData as OnlinePaymentRequest
                        if (onlinePaymentRequest.getCheckout_type().equals("gift_card")) {
                            submitGiftCardRequest(response.getOnline_precheckout_id())
                        } else {
                            submitOfflineCheckout(response.getOnline_precheckout_id())
                        }
                    }
                }
            }
            54 -> {
                view?.onRefreshComplete()
                if (data.getData() != null) {
                    val response = data.getData() as PaymentOptionsResponse
                    // Only the amounts and coupon from the 54 response are merged into the stored
                    // options; lists, tabs and flags from the earlier 51 response are kept. The
                    // stored options must already exist, since the line below uses !!.
                    paymentOptions?.setTotalAmountText(response.getTotalAmountText())
                    paymentOptions?.setTwidBalanceText(response.getTwidBalanceText())
                    paymentOptions?.setRemainingAmountText(response.getRemainingAmountText())
                    paymentOptions?.setBill_amount(response.getBill_amount())
                    paymentOptions?.setCoupon_detail(response.getCoupon_detail())
                    paymentOptions?.setAmountToBeProcessed(response.getAmountToBeProcessed())
                    view?.onPaymentOptionsLoaded(paymentOptions!!)
                    // A null or 0 amount to be processed means nothing is left to pay online, so
                    // the checkout is sent directly.
                    if (paymentOptions?.getAmountToBeProcessed() != null && paymentOptions?.getAmountToBeProcessed() != 0) {
                        if (paymentOptions?.getCoupon_detail()?.getCoupon_id() != null) {
                            view?.showAppliedCoupon()
                            view?.setCouponDiscount(paymentOptions?.getCoupon_detail()?.getCoupon_discount())
                            view?.setCouponTitle(paymentOptions?.getCoupon_detail()?.getCoupon_title())
                        } else {
                            view?.hideAppliedCoupon()
                            view?.setCouponTitle(null)
                        }
                        view?.setTotalAmount(paymentOptions?.getTotalAmountText())
                        view?.setTwidBalance(paymentOptions?.getTwidBalanceText())
                        view?.setRemainingAmount(paymentOptions?.getRemainingAmountText())
                        view?.setPrecheckoutId(paymentOptions?.getOnlinePrecheckoutId())
                        view?.setAmountToBeProcessed(paymentOptions?.getAmountToBeProcessed())
                    } else {
                        // nothing left to pay online, check out directly
                        view?.hidePaymentOptions()
                        submitOfflineCheckout(paymentOptions?.getOnlinePrecheckoutId())
                    }
                    // couponApplied is 0 only on the proceedToPay path and after tapping a card,
                    // so the coupon response then goes on to the chosen method's check; after a
                    // bank tap it stays set and the screen only refreshes. Credit cards go through
                    // the same check as debit cards. selectedType must be set here, or the !!
                    // throws.
                    if (couponApplied == 0) {
                        when {
                            selectedType!! == PaymentConstants.netbankingType -> validateNetbanking()
                            selectedType!! == PaymentConstants.walletType -> validateWallet()
                            selectedType!! == PaymentConstants.debitCardType -> validateDebitCard()
                            selectedType!! == PaymentConstants.creditCardType -> validateDebitCard()
                            selectedType!! == PaymentConstants.upiType -> validateUpi()
                            selectedType!! == PaymentConstants.cardType -> validateCard()
                        }
                    } else {
                        view?.onRefreshComplete()
                    }
                }
            }
        }
        if (data.getInapp_popup() != null) {
            view?.showInAppPopup(data.getInapp_popup()!!)
        }
    }

    /**
     * response must be non-null because of the !! below. A null or 0 amount to be processed skips
     * rendering and checks out directly. Both returns below stop that direct checkout after the
     * options are shown.
     */
    private fun applyPaymentOptions(response: PaymentOptionsResponse?) {
        view?.onPaymentOptionsLoaded(response!!)
        disabledMessage = response?.is_clickable_text()
        if (response?.getAmountToBeProcessed() != null && response.getAmountToBeProcessed() != 0) {
            if (response.getCoupon_detail() != null && response.getCoupon_detail()?.getCoupon_id() != null) {
                view?.showAppliedCoupon()
                view?.setCouponDiscount(response.getCoupon_detail()?.getCoupon_discount())
                view?.setCouponTitle(response.getCoupon_detail()?.getCoupon_title())
            } else {
                view?.hideAppliedCoupon()
                view?.setCouponTitle(null)
            }
            view?.setCreditCardDisabled(response.getDisable_credit_card_option())
            view?.setDebitCardDisabled(response.getDisable_debit_card_option())
            view?.setNetbankingDisabled(response.getDisable_netbanking_option())
            view?.setTotalAmount(response.getTotalAmountText())
            view?.setTwidBalance(response.getTwidBalanceText())
            view?.setRemainingAmount(response.getRemainingAmountText())
            view?.setPrecheckoutId(response.getOnlinePrecheckoutId())
            view?.setAmountToBeProcessed(response.getAmountToBeProcessed())

            // an extra "BANK_CODE" entry lets the user add a new card
            val debitCards: ArrayList<DebitCardResponse> = response.getDebitCards() ?: ArrayList()
            val addCardEntry = DebitCardResponse()
            addCardEntry.setDisplay_name("BANK_CODE")
            debitCards.add(addCardEntry)
            view?.setDebitCards(debitCards)
            val creditCards: ArrayList<DebitCardResponse> = response.getCreditCards() ?: ArrayList()
            creditCards.add(addCardEntry)
            view?.setCreditCards(creditCards)
            view?.setNetbankingList(response.getNetbanking())
            view?.setWalletList(response.getWallet())
            // The UPI list is passed on only when non-empty; otherwise the view keeps whatever
            // list it already had.
            if (!response.getUpi().isNullOrEmpty()) {
                view?.setUpiList(response.getUpi()!!)
            }

            // Tabs follow the server's order when one is given. Names match ignoring case and keep
            // the server's spelling as the title; unknown names are dropped and repeated names add
            // repeated tabs. A tab appears only when its display flag is true.
            val tabs = ArrayList<PaymentTabModel>()
            if (response.getPaymentOptionDisplay() != null) {
                val paymentOptionDisplay: PaymentOptionDisplay? = response.getPaymentOptionDisplay()
                val tabOrder: ArrayList<String>? = response.getpayment_tab_order()
                if (tabOrder != null && tabOrder.size > 0) {
                    for (tabName in tabOrder) {
                        if (tabName.equals("Debit Card", true) && paymentOptionDisplay?.getDebitCardOption() != null) {
                            if (paymentOptionDisplay.getDebitCardOption()!!) {
                                // A null disable flag counts as enabled. UPI and Wallet tabs are
                                // never disabled.
                                val disabled = if (response.getDisable_debit_card_option() != null)
                                    response.getDisable_debit_card_option()!! else false
                                tabs.add(PaymentTabModel(tabName, PaymentConstants.debitCardType, DebitCardFragment(), disabled))
                            }
                        }
                        if (tabName.equals("Credit Card", true) && paymentOptionDisplay?.getCreditCardOption() != null) {
                            if (paymentOptionDisplay.getCreditCardOption()!!) {
                                val disabled = if (response.getDisable_credit_card_option() != null)
                                    response.getDisable_credit_card_option()!! else false
                                tabs.add(PaymentTabModel(tabName, PaymentConstants.creditCardType, CreditCardFragment(), disabled))
                            }
                        }
                        if (tabName.equals("Net Banking", true) && paymentOptionDisplay?.getNetbankingOption() != null) {
                            if (paymentOptionDisplay.getNetbankingOption()!!) {
                                val disabled = if (response.getDisable_netbanking_option() != null)
                                    response.getDisable_netbanking_option()!! else false
                                tabs.add(PaymentTabModel(tabName, PaymentConstants.netbankingType, NetbankingFragment(), disabled))
                            }
                        }
                        if (tabName.equals("UPI/BHIM", true) && paymentOptionDisplay?.getUpi() != null) {
                            if (paymentOptionDisplay.getUpi()!!) {
                                tabs.add(PaymentTabModel(tabName, PaymentConstants.upiType, UpiFragment(), false))
                            }
                        }
                        if (tabName.equals("Wallet", true) && paymentOptionDisplay?.getWallet() != null) {
                            if (paymentOptionDisplay.getWallet()!!) {
                                tabs.add(PaymentTabModel(tabName, PaymentConstants.walletType, WalletFragment(), false))
                            }
                        }
                    }
                } else {
                    // Without a server order, the fixed order is Debit Card, Credit Card, Net
                    // Banking, UPI/BHIM, Wallet. With no display settings at all, an empty tab
                    // list is passed.
                    if (paymentOptionDisplay?.getDebitCardOption() != null) {
                        if (paymentOptionDisplay.getDebitCardOption()!!) {
                            val disabled = if (response.getDisable_debit_card_option() != null)
                                response.getDisable_debit_card_option()!! else false
                            tabs.add(PaymentTabModel("Debit Card", PaymentConstants.debitCardType, DebitCardFragment(), disabled))
                        }
                    }
                    if (paymentOptionDisplay?.getCreditCardOption() != null) {
                        if (paymentOptionDisplay.getCreditCardOption()!!) {
                            val disabled = if (response.getDisable_credit_card_option() != null)
                                response.getDisable_credit_card_option()!! else false
                            tabs.add(PaymentTabModel("Credit Card", PaymentConstants.creditCardType, CreditCardFragment(), disabled))
                        }
                    }
                    if (paymentOptionDisplay?.getNetbankingOption() != null) {
                        if (paymentOptionDisplay.getNetbankingOption()!!) {
                            val disabled = if (response.getDisable_netbanking_option() != null)
                                response.getDisable_netbanking_option()!! else false
                            tabs.add(PaymentTabModel("Net Banking", PaymentConstants.netbankingType, NetbankingFragment(), disabled))
                        }
                    }
                    if (paymentOptionDisplay?.getUpi() != null) {
                        if (paymentOptionDisplay.getUpi()!!) {
                            tabs.add(PaymentTabModel("UPI/BHIM", PaymentConstants.upiType, UpiFragment(), false))
                        }
                    }
                    if (paymentOptionDisplay?.getWallet() != null) {
                        if (paymentOptionDisplay.getWallet()!!) {
                            tabs.add(PaymentTabModel("Wallet", PaymentConstants.walletType, WalletFragment(), false))
                        }
                    }
                }
            }
            view?.setPaymentTabs(tabs, response.getPayment_tab())

            if (response.getShow_cash_option() != null && response.getShow_cash_option()!!) {
                view?.showCashOption()
            } else {
                view?.hideCashOption()
            }
            if (response.getShow_coupon_option() != null && response.getShow_coupon_option()!!) {
                view?.showCouponOption()
                return
            }
            view?.hideCouponOption()
            return
        }
        // nothing left to pay online, check out directly
        view?.hidePaymentOptions()
        submitOfflineCheckout(response?.getOnlinePrecheckoutId())
    }

    /**
     * Sends request 23. Device, user and location details come from caches, amounts and ids from
     * the stored payment request. The payment method is selectedType unless paymentType is "cash",
     * ignoring case.
     */
    private fun submitOfflineCheckout(onlinePrecheckoutId: String?) {
        var offlineCheckoutReq = OfflineCheckoutReq()
        offlineCheckoutReq.setUnique_id(AppUtils.getUniqueId(activity))
        offlineCheckoutReq.setApp_version(AppUtils.getAppVersion(activity))
        offlineCheckoutReq.setOs(AppUtils.getOs())
        offlineCheckoutReq.setVersion(AppUtils.getVersion())
        var response: UserResponse? = getPaymentCache().getUser()
        offlineCheckoutReq.setCustomer_id(response?.getCustomer_id())
        response = getPaymentCache().getUser()
        offlineCheckoutReq.setAuth_token(response?.getToken())
        offlineCheckoutReq.setLatitude(createLoader(activity).getLatitude())
        offlineCheckoutReq.setLongitude(createLoader(activity).getLongitude())
        offlineCheckoutReq.setCity(createLoader(activity).getCityName())
        val cityResponseLocation: CityResponseLocation? = getAppCache().getCity()
        offlineCheckoutReq.setCity_id(cityResponseLocation?.getId())
        val areaResponseLocation: AreaResponseLocation? = getAppCache().getArea()
        offlineCheckoutReq.setArea_id(areaResponseLocation?.getId())
        offlineCheckoutReq.setBrand_id(paymentRequest?.getBrand_id())
        offlineCheckoutReq.setBill_amount(paymentRequest?.getBill_amount())
        offlineCheckoutReq.setStore_id(paymentRequest?.getStore_id())
        offlineCheckoutReq.setOffer_ids(paymentRequest?.getOffer_ids())
        offlineCheckoutReq.setVoucher_ids(paymentRequest?.getVoucher_ids())
        offlineCheckoutReq.setBrand_points_redeemed(paymentRequest?.getBrand_point_redeemed())
        offlineCheckoutReq.setAll_points_redeemed(paymentRequest?.getAll_points_redeemed())
        offlineCheckoutReq.setBrand_amount_redeemed(paymentRequest?.getBrand_amount_redeemed())
        offlineCheckoutReq.setAll_amount_redeemed(paymentRequest?.getAll_amount_redeemed())
        offlineCheckoutReq.setBank_amount_applied(paymentRequest?.getBank_amount_applied())
        offlineCheckoutReq.setSelected_bank_id(paymentRequest?.getSelected_bank_id())
        offlineCheckoutReq.setTwid_cash_applied(paymentRequest?.getTwid_cash_applied())
        offlineCheckoutReq.setTwid_cash_point_applied(paymentRequest?.getTwid_cash_point_applied())
        offlineCheckoutReq.setOnline_precheckout_id(onlinePrecheckoutId)
        offlineCheckoutReq.setSelected_bank_mapping_id(paymentRequest?.getSelected_bank_mapping_id())
        offlineCheckoutReq.setPayment_method(if (!paymentType.equals("cash", true)) selectedType else "cash")

        var req = ApiRequest()
        req.context = activity
        req.apiRequestData = offlineCheckoutReq
        req.requestType = 23
        view?.onRefresh()
        ServiceUpdateListner.getInstance(activity).passData(req)
    }

    fun getPresenter(): ViewCallback {
        return this
    }

    fun setPaymentType(type: String) {
        this.paymentType = type
    }

    fun getPaymentType(): String? {
        return paymentType
    }


    private fun validateWallet() {
        if (selectedWallet != null) {
            view?.onWalletSelected(selectedWallet!!)
        } else {
            view?.onMessage("Please Select a wallet")
            view?.scrollToTop()
        }
    }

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
     * Resets the coupon flag so the coupon response continues into the payment check. It does
     * nothing while paymentType or selectedType is null. A screen-level coupon is always validated
     * first, and the checkout is sent from the coupon response instead of from here.
     */
    fun proceedToPay() {
        couponApplied = 0
        var paymentTypeTemp = paymentType
        if (paymentTypeTemp != null && selectedType != null) {
            if (paymentTypeTemp.equals("cash")) {
                if (paymentOptions?.getCoupon_detail()?.getCoupon_id() != null) {
                    validateCoupon(paymentOptions?.getCoupon_detail()?.getCoupon_id())
                    return
                }
                val checkoutType = paymentRequest?.getCheckout_type()

                // Only "bill_transaction" leads to the offline checkout. Any other value,
                // including a null checkout type, sends the gift card request.
                if (checkoutType.equals("bill_transaction")) {
                    submitOfflineCheckout(paymentOptions?.getOnlinePrecheckoutId())
                } else {
                    submitGiftCardRequest(paymentOptions?.getOnlinePrecheckoutId())
                }
            } else {
                var type = selectedType!!
                if (type == PaymentConstants.netbankingType) {
                    if (selectedNetbanking != null) {
                        // A method's own offer is used only when the screen has no coupon;
                        // otherwise the screen coupon is validated. Either way, the method is
                        // checked once the 54 response arrives.
                        if (paymentOptions?.getCoupon_detail()?.getCoupon_id() == null && selectedNetbanking?.getOffers() != null) {
                            validateCoupon(selectedNetbanking?.getOffers()?.getCoupon_id())
                            return
                        } else if (paymentOptions?.getCoupon_detail()?.getCoupon_id() != null) {
                            validateCoupon(paymentOptions?.getCoupon_detail()?.getCoupon_id())
                            return
                        }
                        validateNetbanking()
                    } else {
                        view?.scrollToTop()
                        view?.onMessage("Please Select a Card")
                    }
                } else if (type == PaymentConstants.walletType) {
                    if (selectedWallet != null) {
                        if (paymentOptions?.getCoupon_detail()?.getCoupon_id() == null && selectedWallet?.getOffers() != null) {
                            validateCoupon(selectedWallet?.getOffers()?.getCoupon_id())
                            return
                        } else if (paymentOptions?.getCoupon_detail()?.getCoupon_id() != null) {
                            validateCoupon(paymentOptions?.getCoupon_detail()?.getCoupon_id())
                            return
                        }
                        validateWallet()
                    } else {
                        view?.scrollToTop()
                        view?.onMessage("Please Select a Wallet")
                    }
                } else if (type == PaymentConstants.debitCardType || type == PaymentConstants.creditCardType) {
                    // A saved card also needs a CVV. Without one, the view gets the card through
                    // onDebitCardRemoved and no request is sent.
                    if (selectedDebitCard != null && selectedDebitCard?.getCvv() != null) {
                        if (paymentOptions?.getCoupon_detail()?.getCoupon_id() == null && selectedDebitCard?.getOffers() != null) {
                            validateCoupon(selectedDebitCard?.getOffers()?.getCoupon_id())
                            return
                        } else if (paymentOptions?.getCoupon_detail()?.getCoupon_id() != null) {
                            validateCoupon(paymentOptions?.getCoupon_detail()?.getCoupon_id())
                            return
                        }
                        validateDebitCard()
                    } else {
                        view?.scrollToTop()
                        if (selectedDebitCard == null) {
                            view?.onMessage("Please Select a Card")
                        } else if (selectedDebitCard!!.getCvv() == null) {
                            view?.onDebitCardRemoved(selectedDebitCard)
                        }
                    }
                } else if (type == PaymentConstants.upiType) {
                    if (selectedUpi != null) {
                        if (paymentOptions?.getCoupon_detail()?.getCoupon_id() == null && selectedUpi?.getOffers() != null) {
                            validateCoupon(selectedUpi?.getOffers()?.getCoupon_id())
                            return
                        } else if (paymentOptions?.getCoupon_detail()?.getCoupon_id() != null) {
                            validateCoupon(paymentOptions?.getCoupon_detail()?.getCoupon_id())
                            return
                        }
                        validateUpi()
                    } else {
                        view?.scrollToTop()
                        view?.onMessage("Please Select a Upi Method")
                    }
                } else if (type == PaymentConstants.cardType) {
                    if (newCard != null) {
                        view?.onRefresh()
                        // Only the first 8 characters are sent, e.g. "1234567812345678" becomes
                        // "12345678". The number must be at least 8 long, or substring throws
                        // StringIndexOutOfBoundsException.
                        var cardNumber = newCard?.getNumber()?.substring(0, 8)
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



    private fun validateNetbanking() {
        if (selectedNetbanking != null)
            view?.onNetbankingSelected(selectedNetbanking!!)
        else {
            view?.onMessage("Please Select")
            view?.scrollToTop()
        }
    }

    /**
     * A saved card passes only with a CVV, and the message says which part is missing.
     */
    private fun validateDebitCard() {
        if (selectedDebitCard != null && selectedDebitCard?.getCvv() != null) {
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


    private fun fetchCardDetails(cardNumber: String?) {
        var fetchCardDetailRequest = FetchCardDetailRequest()
        fetchCardDetailRequest.setUnique_id(AppUtils.getUniqueId(activity))
        fetchCardDetailRequest.setApp_version(AppUtils.getAppVersion(activity))
        fetchCardDetailRequest.setOs(AppUtils.getOs())
        fetchCardDetailRequest.setVersion(AppUtils.getVersion())
        var userResponse: UserResponse? = getPaymentCache().getUser()
        fetchCardDetailRequest.setCustomer_id(userResponse?.getCustomer_id())
        userResponse = getPaymentCache().getUser()
        fetchCardDetailRequest.setAuth_token(userResponse?.getToken())
        fetchCardDetailRequest.setLatitude(createLoader(activity).getLatitude())
        fetchCardDetailRequest.setLongitude(createLoader(activity).getLongitude())
        var areaResponseLocation: AreaResponseLocation? = getAppCache().getArea()
        fetchCardDetailRequest.setArea_id(areaResponseLocation?.getId())
        var cityResponseLocation: CityResponseLocation? = getAppCache().getCity()
        fetchCardDetailRequest.setCity_id(cityResponseLocation?.getId())
        fetchCardDetailRequest.setCity(createLoader(activity).getCityName())
        fetchCardDetailRequest.setCard_number(cardNumber)
        fetchCardDetailRequest.setPayment_options(1)
        fetchCardDetailRequest.setOnline_precheckout_id(paymentOptions?.getOnlinePrecheckoutId())

        let {
            val req = ApiRequest()
            req.context = activity
            req.apiRequestData = fetchCardDetailRequest
            req.requestType = 42
            ServiceUpdateListner.getInstance(activity).passData(req)
        }

    }

    /**
     * Only the bank and saved card selections are cleared; the wallet, UPI, new card and
     * selectedType are kept.
     */
    fun clearSelection() {
        selectedNetbanking = null
        selectedDebitCard = null
    }

    private fun validateCard() {
        if (newCard != null) {
            view?.onCardAdded(newCard!!)
        } else {
            view?.scrollToTop()
            view?.onMessage("Please Enter Card Details")
        }
    }

    /**
     * Sends request 39 with the gift card id, quantity, denominations, amount and points from the
     * stored payment request.
     */
    private fun submitGiftCardRequest(onlinePrecheckoutId: String?) {
        var giftCardReq = GiftCardReq()
        giftCardReq.setUnique_id(AppUtils.getUniqueId(activity))
        giftCardReq.setApp_version(AppUtils.getAppVersion(activity))
        giftCardReq.setOs(AppUtils.getOs())
        giftCardReq.setVersion(AppUtils.getVersion())
        var response: UserResponse? = getPaymentCache().getUser()
        giftCardReq.setCustomer_id(response?.getCustomer_id())
        response = getPaymentCache().getUser()
        giftCardReq.setAuth_token(response?.getToken())
        giftCardReq.setLatitude(createLoader(activity).getLatitude())
        giftCardReq.setLongitude(createLoader(activity).getLongitude())
        giftCardReq.setCity(createLoader(activity).getCityName())
        giftCardReq.setGift_card_id(paymentRequest?.getGift_card_id())
        giftCardReq.setQuantity(paymentRequest?.getGift_card_qty())
        giftCardReq.setDenominations(paymentRequest?.getGift_card_denomination())
        giftCardReq.setBill_amount(paymentRequest?.getBill_amount())
        giftCardReq.setPoint(paymentRequest?.getTwidPoint())
        giftCardReq.setOnline_precheckout_id(onlinePrecheckoutId)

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
     * Sends request 53. Its success response picks the gift card or offline checkout.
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
     * Must be set before proceedToPay or coupon validation, which read it with !!.
     */
    fun setSelectedType(selectedType: String?) {
        this.selectedType = selectedType
    }

    /**
     * Sends request 54. Cash wins over any selected method. Otherwise selectedType must be
     * non-null here and picks the detail that goes with the coupon. Debit and credit both send the
     * saved card's number and token, and a new card sends its first 8 characters.
     */
    private fun validateCoupon(couponId: Int?) {
        var validateCouponReq = ValidateCouponReq()
        validateCouponReq.setUnique_id(AppUtils.getUniqueId(activity))
        validateCouponReq.setApp_version(AppUtils.getAppVersion(activity))
        validateCouponReq.setOs(AppUtils.getOs())
        validateCouponReq.setVersion(AppUtils.getVersion())
        validateCouponReq.setOnline_precheckout_id(paymentOptions?.getOnlinePrecheckoutId())
        var response: UserResponse? = getPaymentCache().getUser()
        validateCouponReq.setCustomer_id(response?.getCustomer_id())
        response = getPaymentCache().getUser()
        validateCouponReq.setAuth_token(response?.getToken())
        validateCouponReq.setLatitude(createLoader(activity).getLatitude())
        validateCouponReq.setLongitude(createLoader(activity).getLongitude())
        validateCouponReq.setCoupon_id(couponId)
        when {
            paymentType.equals("cash", true) -> validateCouponReq.setCash(1)
            selectedType!! == PaymentConstants.debitCardType -> {
                validateCouponReq.setCard_number(selectedDebitCard?.getCard_number())
                validateCouponReq.setToken_id(selectedDebitCard?.getToken_id())
            }
            selectedType!! == PaymentConstants.creditCardType -> {
                validateCouponReq.setCard_number(selectedDebitCard?.getCard_number())
                validateCouponReq.setToken_id(selectedDebitCard?.getToken_id())
            }
            selectedType!! == PaymentConstants.upiType -> validateCouponReq.setUpi_address(selectedUpi?.getUpi_address())
            selectedType!! == PaymentConstants.walletType -> validateCouponReq.setWallet(selectedWallet?.getDisplayName())
            selectedType!! == PaymentConstants.netbankingType -> validateCouponReq.setBank_code(selectedNetbanking?.getBankCode())
            selectedType!! == PaymentConstants.cardType -> validateCouponReq.setCard_number(newCard?.getNumber()?.substring(0, 8))
        }
        var req = ApiRequest()
        req.context = activity
        req.apiRequestData = validateCouponReq
        req.requestType = 54
        view?.onRefresh()
        ServiceUpdateListner.getInstance(activity).passData(req)
    }




    fun setNewCard(newCard: AddCardModel) {
        this.newCard = newCard
    }

    fun setSelectedDebitCard(selectedCard: DebitCardResponse) {
        selectedDebitCard = selectedCard
    }

    /**
     * Drops the coupon from the stored request and reloads the options (51), so the screen
     * re-renders without it. startPaymentRequest must have stored a request first, or the cast to
     * Any throws.
     */
    fun clearCoupon() {
        paymentRequest?.setCoupon_id(null)
        paymentRequest?.setCoupon_code("")
        var req = ApiRequest()
        req.context = activity
        req.apiRequestData = paymentRequest as Any
        req.requestType = 51
        view?.onRefresh()
        ServiceUpdateListner.getInstance(activity).passData(req)
    }

}
