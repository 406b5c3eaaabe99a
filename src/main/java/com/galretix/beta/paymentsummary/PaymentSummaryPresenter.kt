/*
 * Drives the payment summary screen by sending API requests through ServiceUpdateListner and
 * turning the success and failure callbacks into calls on a PaymentSummaryView. A successful
 * response of request type 23 is packed, along with its static texts, into a SummeryResponseModel
 * and passed to showSummary. showSummary caches the PaymentSummaryResponse and then shows a
 * notification, a dineout layout or a default scratch-card layout. requestScratchCard takes its
 * transaction id from that cache, so the id is null until showSummary has run.
 */
package com.galretix.beta.paymentsummary

import android.app.Activity
import android.view.View
import com.galretix.beta.base.ApiProgressListener
import com.galretix.beta.base.AppHelper
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.ErrorData
import com.galretix.beta.model.PaymentSummaryResponse
import com.galretix.beta.model.ProcessScratchCardReq
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.model.SummeryResponseModel
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.utils.AppUtils
import com.galretix.beta.utils.CrashUtil

class PaymentSummaryPresenter(view: PaymentSummaryView, private var activity: Activity?) : AppHelper(), ApiProgressListener, ViewCallback {
    /**
     * Written only by showSummary and read by requestScratchCard for the transaction id.
     */
    private var paymentSummary: PaymentSummaryResponse? = null
    /**
     * Every call on the view uses ?., so while it is null the presenter's screen updates are
     * skipped.
     */
    private var view: PaymentSummaryView? = view
    override fun onViewClicked(id: Int?, item: Any?, view: View?) {}

    /**
     * Forwards a request that the caller has already built, without changing it.
     */
    fun sendRequest(request: ApiRequest) {
        ServiceUpdateListner.getInstance(activity).passData(request)
    }

    override fun onItemUpdated(position: Int, item: Any?) {}
    /**
     * Registers this presenter as the listener. It needs a non-null activity, because !! throws
     * NullPointerException when activity is null.
     */
    override fun onLoadingStart() {
        ServiceUpdateListner.getInstance(activity!!).setListener(this)
    }

    override fun onLoadingEnd() {
        ServiceUpdateListner.getInstance(activity!!).setListener(this)
    }

    /**
     * Builds a scratch-card request from the device, the cached user, the location, the area and
     * city ids and the cached transaction id. Because of the ?. chains, a missing user, area or
     * city leaves that field null instead of failing.
     */
    fun requestScratchCard() {
        val context = activity
        val req = ProcessScratchCardReq()
        req.setUnique_id(AppUtils.getAndroidId(context))
        req.setApp_version(AppUtils.getAppVersion(context))
        req.setOs(AppUtils.getPlatformName())
        req.setVersion(AppUtils.getSdkVersion())
        req.setCustomer_id(getPaymentCache().getUser()?.customer_id)
        req.setAuth_token(getPaymentCache().getUser()?.token)
        req.setLatitude(createLoader(context).getLatitude())
        req.setLongitude(createLoader(context).getLongitude())
        req.setArea_id(getAppCache().getArea()?.id)
        req.setCity_id(getAppCache().getCity()?.id)
        req.setTransaction_id(paymentSummary?.transactionId)
        val apiRequest = ApiRequest()
        apiRequest.context = context
        apiRequest.apiRequestData = req
        // request type for processing the scratch card
        apiRequest.requestType = 57
        ServiceUpdateListner.getInstance(context).passData(apiRequest)
    }

    /**
     * Any in-app popup is shown first and onRefresh always runs. After that, exactly one branch
     * runs: retry for a no-internet message, an empty state with the message and a dismiss when
     * login_status is false or null, and otherwise a logged error.
     */
    override fun onFailureResponse(request: ApiRequest, data: ResultResponse<*>) {
        // Reads the property once, so every call below goes to the same view reference.
        val view = view
        if (data.inapp_popup != null) {
            view?.onPopup(data.inapp_popup!!)
        }
        view?.onRefresh()
        if (isNoInternetError(data.getMessage())) {
            view?.onRetry()
        } else if (isFalseOrNull(data.getLogin_status())) {
            view?.onEmptyState()
            view?.onMessage(data.getMessage())
            view?.onDismiss2()
        } else {
            CrashUtil.log()
            val itemData = ErrorData()
            // If static is absent, the error title and description are both null.
            itemData.title = data.`static`?.title
            itemData.desc = data.`static`?.details
            view?.showError(42, itemData)
        }
    }

    override fun onSuccessResponse(request: ApiRequest, data: ResultResponse<*>) {
        val view = view
        // When the notification is handled, the method returns early and skips the popup handling
        // at the end as well.
        if (handleNotification(data.redirect_message_data, view)) return
        // payment summary request
        if (request.requestType == 23) {
            // All three conditions must hold. The cast throws ClassCastException if the payload is
            // some other type.
            if (data.getLogin_status() && data.getStatus() && data.getData() != null) {
                showSummary( SummeryResponseModel().apply {
                    paymentSummeryResponse = data.getData() as PaymentSummaryResponse
                    otp_line1 = data.`static`?.otp_line1
                    otp_line2 = data.`static`?.otp_line2
                    row4_right = data.`static`?.row4_right
                    otp_line3 = data.`static`?.otp_line3
                    issued_by = data.`static`?.issued_by
                    how_to_use_title = data.`static`?.how_to_use_title
                    how_to_use = data.`static`?.how_to_use
                    scratch_card_image = data.`static`?.scratch_card_image
                    scratch_card_image_line1 = data.`static`?.scratch_card_image_line1
                    scratch_card_image_line2 = data.`static`?.scratch_card_image_line2
                    suffix = data.`static`?.suffix
                    message = data.`static`?.message
                    prefix = data.`static`?.prefix
                })
            }
            // Runs for every type-23 response, whether or not a summary was shown.
            view?.onEmptyState()
        }

        // Runs for every request type that gets past the notification check.
        if (data.inapp_popup != null) {
            view?.onPopup(data.inapp_popup!!)
        }
    }

    /**
     * Picks one of three outcomes. A notification message in the payload wins. Otherwise a
     * display_screen_type of "dineout" selects the dineout layout, and any other value selects the
     * default layout.
     */
    fun showSummary(summeryResponseModel: SummeryResponseModel?) {
        paymentSummary = summeryResponseModel?.paymentSummeryResponse
        val view = view
        // The conversion runs twice, once to test the message and once to pass it to the view.
        if (AppUtils.toNotificationMessage(paymentSummary?.redirect_message_data) != null) {
            view?.showNotification(215, AppUtils.toNotificationMessage(paymentSummary?.redirect_message_data))
        } else {
            // The comparison is exact and case-sensitive. For example, "Dineout" or a null type
            // falls through to the default layout.
            if (paymentSummary?.display_screen_type != null && paymentSummary?.display_screen_type.equals("dineout")) {
                view?.showDineoutHeader()
                view?.showDineoutContent()
                view?.showHowToUse(summeryResponseModel?.how_to_use, summeryResponseModel?.how_to_use_title)
                view?.setBrandName(paymentSummary?.getBrandDetails()?.brand_name_display_text)
                view?.setAddress(paymentSummary?.getBrandDetails()?.address)
                view?.setAmount(paymentSummary?.getCurrencySymbol(), paymentSummary?.getTotalPayment())
                view?.setOtpCode(paymentSummary?.getOtp())
                view?.setTransactionDate(paymentSummary?.getTransactionDate())
                view?.setOffersRedeemedText(paymentSummary?.getOffersRedeemedText())
                if (summeryResponseModel?.issued_by != null) {
                    view?.showIssuedBy(summeryResponseModel.issued_by!!)
                } else {
                    view?.hideIssuedByDetails()
                }
            } else {
                view?.showDefaultSummary()
                view?.showStandardHeader()
                view?.setOtp(paymentSummary?.getOtp())
                view?.showHowToUseSteps(summeryResponseModel?.how_to_use, summeryResponseModel?.how_to_use_title)
                view?.showCurrency(paymentSummary?.getTotalPayment(), paymentSummary?.getCurrencySymbol())
                view?.showAmount(paymentSummary?.getTotalPayment(), paymentSummary?.getCurrencySymbol())
                view?.setTransactionDateText(paymentSummary?.getTransactionDate())
                view?.setTransactionId(paymentSummary?.transactionId)
                view?.showScratchCard(summeryResponseModel?.scratch_card_image, summeryResponseModel?.scratch_card_image_line1, summeryResponseModel?.scratch_card_image_line2, summeryResponseModel?.prefix, summeryResponseModel?.message, summeryResponseModel?.suffix)
                view?.setScratchCardShown(paymentSummary?.scratch_card_show)
                // The card is hidden only when scratch_card_scratchable is explicitly false. A
                // null value or true enables scratching.
                if (paymentSummary?.scratch_card_scratchable != null && !paymentSummary?.scratch_card_scratchable!!) {
                    view?.hideScratchCard()
                } else {
                    view?.enableScratch()
                }
                view?.setScratchCardLine1(paymentSummary?.scratch_card_line1)
                view?.setScratchCardLine2(paymentSummary?.scratch_card_line2)
                view?.setScratchCardLine3(paymentSummary?.scratch_card_line3)
                view?.showOtpRows(summeryResponseModel?.otp_line1, summeryResponseModel?.otp_line2, summeryResponseModel?.otp_line3, summeryResponseModel?.row4_right)
                if (summeryResponseModel?.issued_by != null) {
                    view?.showIssuedByDetails(summeryResponseModel.issued_by!!)
                } else {
                    view?.hideIssuedBy()
                }
                view?.showOtpPin(paymentSummary?.getOtpPinPrefix(), paymentSummary?.getOtpPinSuffix())
            }
        }
        // These calls run after all three branches, the notification branch included. When
        // paymentSummary is null, each argument is null.
        view?.setBrandDetails(paymentSummary?.getBrandDetails())
        view?.showBackButton(paymentSummary?.backButtonRedirectScreenId)
        view?.onEmptyState()
        view?.showTotal(paymentSummary?.getTotalPayment(), paymentSummary?.transactionId)
    }
}
