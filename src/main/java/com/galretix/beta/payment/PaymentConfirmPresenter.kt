/*
 * Sends a payment confirmation request with request type 24, adding the current location and the
 * cached area and city ids, and then handles the callbacks from the shared ServiceUpdateListner.
 * On success it keeps the PaymentSuccessResponse, passes its fields to the view, and reloads the
 * home page data and the card list. On failure it either offers a retry, reports an expired
 * session or shows the message. showPaymentResult reads both the stored request and the stored
 * response, so it only has complete data after a send and a successful response.
 */
package com.galretix.beta.payment

import android.app.Activity
import android.view.View
import com.galretix.beta.base.ApiProgressListener
import com.galretix.beta.base.AppHelper
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.FeedbackReq
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.PaymentConfirmationrequest
import com.galretix.beta.model.PaymentSuccessResponse
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.network.ServiceUpdateListner

class PaymentConfirmPresenter(view: PaymentConfirmationView, private var activity: Activity?) : AppHelper(), ApiProgressListener, ViewCallback {
    private val view: PaymentConfirmationView?
    private var paymentResponse: PaymentSuccessResponse? = null
    /**
     * Kept so that showPaymentResult can copy the session fields of the request into a feedback
     * request.
     */
    private var confirmRequest: PaymentConfirmationrequest? = null

    fun sendPaymentConfirmation(confirmRequrequest: PaymentConfirmationrequest?) {
        confirmRequest = confirmRequrequest
        // The caller's request object is changed in place, so it carries the location and the area
        // and city ids too.
        confirmRequest?.latitude = createLoader(activity).getLatitude()
        confirmRequest?.longitude = createLoader(activity).getLongitude()
        confirmRequest?.area_id = getAppCache().area?.id
        confirmRequest?.city_id = getAppCache().city?.id
        val req = ApiRequest()
        req.context = activity
        // A null request reaches this line after the safe calls above did nothing, and throws
        // here.
        req.apiRequestData = confirmRequrequest ?: throw NullPointerException()
        // The success and failure handlers check for this same type to recognise the response to
        // this call.
        req.requestType = 24
        if (view != null) {
            view.onRefresh()
        }
        ServiceUpdateListner.getInstance(activity).passData(req)
    }

    override fun onLoadingStart() {
        // Registers this presenter again with the shared listener instance, and throws if the
        // activity has been cleared.
        ServiceUpdateListner.getInstance(activity ?: throw NullPointerException()).setListener(this)
    }

    override fun onLoadingEnd() {
        ServiceUpdateListner.getInstance(activity ?: throw NullPointerException()).setListener(this)
    }

    override fun onViewClicked(id: Int?, item: Any?, view: View?) {}
    override fun onItemUpdated(pos: Int, obj: Any?) {}
    /**
     * A response with a transaction id but no redirect_screen_id goes to the feedback branch, with
     * that transaction id. With no stored response, the transaction id is null.
     */
    fun showPaymentResult() {
        if (paymentResponse != null && paymentResponse?.redirect_screen_id != null) {
            val message = NotificationMessage()
            message.messageData = paymentResponse?.redirect_screen_message_data
            message.screenId = paymentResponse?.redirect_screen_id
            message.title = paymentResponse?.screen_message_title
            message.screenUrl = paymentResponse?.redirect_screen_url
            if (view != null) {
                view.showNotification(215, message)
            }
        } else {
            val feedbackReq = FeedbackReq()
            feedbackReq.auth_token = confirmRequest?.auth_token
            feedbackReq.customer_id = confirmRequest?.customer_id
            feedbackReq.unique_id = confirmRequest?.unique_id
            feedbackReq.unique_id = confirmRequest?.unique_id
            feedbackReq.os = confirmRequest?.os
            feedbackReq.version = confirmRequest?.version
            feedbackReq.app_version = confirmRequest?.app_version
            feedbackReq.transaction_id = paymentResponse?.transaction_id
            if (view != null) {
                view.navigateTo(20, feedbackReq)
            }
        }
    }

    /**
     * The popup and the empty state are applied first. After that, at most one branch runs,
     * checked in this order: no internet, then login_status false or null, then a type-24 request.
     */
    override fun onFailureResponse(request: ApiRequest, response: ResultResponse<*>) {
        if (response.inapp_popup != null && view != null) {
            view.onPopup(response.inapp_popup ?: throw NullPointerException())
        }
        if (view != null) {
            view.onEmptyState()
        }
        if (isNoInternetError(response.message)) {
            if (view != null) {
                view.onRetry()
            }
        } else if (isFalseOrNull(response.login_status)) {
            if (view != null) {
                view.onSessionExpired()
            }
        } else if (request.requestType == 24) {
            if (view != null) {
                view.onMessage(response.message)
            }
        }
    }

    override fun onSuccessResponse(request: ApiRequest, response: ResultResponse<*>) {
        // When handleNotification returns true, nothing else runs, not even the popup at the end.
        if (handleNotification(response.redirect_message_data, view)) return
        if (request.requestType == 24) {
            if (view != null) {
                view.onEmptyState()
            }
            // If either flag is false, the view gets only the empty state. The reloads below still
            // run.
            if (response.login_status && response.status) {
                if (response.data != null) {
                    // Unchecked cast: data of any other type throws ClassCastException.
                    paymentResponse = response.data as PaymentSuccessResponse
                    if (view != null) {
                        view.showAmount(paymentResponse?.bill_amount, paymentResponse?.currency_symbol)
                    }
                    if (view != null) {
                        view.showInAppPopup(paymentResponse?.transaction_date)
                    }
                    if (view != null) {
                        view.showTransactionId(paymentResponse?.transaction_id)
                    }
                    if (view != null) {
                        view.showCustomerName(paymentResponse?.name)
                    }
                    if (view != null) {
                        view.showPaymentDetails(paymentResponse)
                    }
                }
            }
            // These reloads run on every type-24 success callback, whatever the status flags are.
            ServiceUpdateListner.getInstance(activity ?: throw NullPointerException()).callHomePageData(activity ?: throw NullPointerException())
            ServiceUpdateListner.getInstance(activity ?: throw NullPointerException()).callCardList(activity ?: throw NullPointerException())
        }

        // show pop up message
        if (response.inapp_popup != null && view != null) view.onPopup(response.inapp_popup ?: throw NullPointerException())
    }

    init {
        this.view = view
    }
}
