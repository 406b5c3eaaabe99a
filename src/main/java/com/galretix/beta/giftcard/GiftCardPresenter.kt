/*
 * Drives a gift-card screen: requestGiftCardDetails sends a type 38 request to fetch one card, and
 * submitGiftCardOrder either sends a type 39 order request or, when a payment option is chosen,
 * gives a PaymentOptionRequest to the view as screen 40 instead of calling the network. Requests
 * go out through the ServiceUpdateListner singleton, and replies come back to onSuccessResponse or
 * onFailureResponse, which branch on the same requestType numbers. The presenter registers itself
 * as that singleton's listener in both loading callbacks. A fetched GiftCardResponse is kept in a
 * field and pushed to the GiftCardView.
 */
package com.galretix.beta.giftcard

import android.app.Activity
import android.os.Handler
import android.view.View

import com.galretix.beta.base.ApiProgressListener
import com.galretix.beta.base.AppHelper
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.GiftCardReq
import com.galretix.beta.model.GiftCardResponse
import com.galretix.beta.model.PaymentOptionRequest
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.utils.AppUtils

/**
 * The view is held as a nullable field and every call on it goes through ?., so no view call runs
 * once it is null; activity is nullable too and is passed as it is to AppUtils, createLoader and
 * the singleton.
 */
class GiftCardPresenter(view: GiftCardView, val activity: Activity?) : AppHelper(), ViewCallback, ApiProgressListener {
    private var view: GiftCardView? = view
    /**
     * Set only when a type 38 reply succeeds with data, so it stays null until the first
     * successful fetch.
     */
    private var giftCardResponse: GiftCardResponse? = null
    fun requestGiftCardDetails(giftcardId: Int?) {
        val request = GiftCardReq()
        request.unique_id = AppUtils.getUniqueId(activity)
        request.app_version = AppUtils.getAppVersion(activity)
        request.os = AppUtils.getOs()
        request.version = AppUtils.getVersion()
        request.customer_id = paymentCache.getUser()?.customer_id
        request.auth_token = paymentCache.getUser()?.token
        // createLoader is called once for each of the three location fields.
        request.latitude = createLoader(activity).getLatitude()
        request.longitude = createLoader(activity).getLongitude()
        request.city = createLoader(activity).getLocality()
        request.gift_card_id = giftcardId
        // A details fetch sends zero quantity and denomination; submitGiftCardOrder is where real
        // values are set.
        request.quantity = 0
        request.denominations = 0
        val apiRequest = ApiRequest()
        // The type 38 branch of onSuccessResponse hides this progress, and onFailureResponse hides
        // it only when it reaches its type 38 case.
        view?.showProgress()
        apiRequest.context = activity
        apiRequest.apiRequestData = request
        apiRequest.requestType = 38
        ServiceUpdateListner.getInstance(activity).passData(apiRequest)
    }

    /**
     * Both loading callbacks register this presenter again as the singleton's listener, so replies
     * are routed back here.
     */
    override fun onLoadingStart() {
        ServiceUpdateListner.getInstance(activity).setListener(this)
    }

    override fun onLoadingEnd() {
        ServiceUpdateListner.getInstance(activity).setListener(this)
    }

    /**
     * Shows any in-app popup and the empty state first, then takes one path: a no-internet message
     * calls onRetry, a false or null login_status shows the message and calls onDismiss2, and only
     * otherwise does it branch on the request type.
     */
    override fun onFailureResponse(request: ApiRequest, data: ResultResponse<*>) {
        if (data.inapp_popup != null) {
            view?.onPopup(data.inapp_popup!!)
        }
        view?.onEmptyState()
        if (isNoInternetError(data.message)) view?.onRetry() else if (isFalseOrNull(data.login_status)) {
            view?.onMessage(data.message)
            view?.onDismiss2()
        } else {
            when (request.requestType) {
                38 -> {
                    // For a details fetch, a reply with login_status true and status false offers
                    // a retry; any other reply shows the message and leaves the screen by a back
                    // press 600 ms later.
                    if (data.login_status && !data.status) view?.onRetry() else {
                        view?.onMessage(data.message)
                        // Handler() posts to the current thread's Looper; activity is checked
                        // inside the runnable because it is nullable.
                        Handler().postDelayed(object : Runnable {
                            override fun run() {
                                if (activity != null) activity.onBackPressed()
                            }
                        }, 600L)
                    }
                    view?.onEmptyState()
                    view?.hideProgress()
                }
                // A failed order shows its message but leaves the screen open.
                39 -> {
                    view?.onEmptyState()
                    view?.onMessage(data.message)
                }
            }
        }
    }

    override fun onSuccessResponse(request: ApiRequest, data: ResultResponse<*>) {
        // When handleNotification returns true, the reply is treated as handled and no view update
        // or popup follows.
        if (handleNotification(data.redirect_message_data, view)) return
        when (request.requestType) {
            38 -> {
                view?.onEmptyState()
                view?.hideProgress()
                if (data.login_status && data.status && data.data != null) {
                    giftCardResponse = data.data as GiftCardResponse
                    // With a null or empty list the presenter calls onBackPressed, but the lines
                    // below still run and pass that list and the details to the view.
                    if (giftCardResponse?.denominations == null || giftCardResponse?.denominations!!.size == 0) activity?.onBackPressed()
                    view?.showDenominations(giftCardResponse?.denominations)
                    view?.showGiftCardDetails(giftCardResponse!!)
                    view?.setButtonPrefix(giftCardResponse?.button_prefix)
                    view?.setButtonPrefixWithPg(giftCardResponse?.button_prefix_with_pg)
                }
            }
            39 -> {
                view?.onEmptyState()
                // A successful order opens screen 35 with no payload.
                view?.openScreen(35, null)
            }
        }
        // Unlike the failure path, here the popup is shown after the per-type handling.
        if (data.inapp_popup != null) {
            view?.onPopup(data.inapp_popup!!)
        }
    }

    /**
     * The click and item callbacks from ViewCallback do nothing in this presenter.
     */
    override fun onViewClicked(id: Int?, item: Any?, view: View?) {}
    override fun onItemUpdated(id: Int, item: Any?) {}
    /**
     * Needs denom above zero, or only a message is shown. Without a payment option it posts a type
     * 39 order whose bill_amount is quantity times denom, e.g. 2.0 × 500 = 1000.0, while quantity
     * is truncated to Int, so 2.7 becomes 2. With a payment option it builds a checkout request
     * from the caller's billValue and rewardValue instead.
     */
    fun submitGiftCardOrder(giftcardId: Int?, quantity: Double, denom: Int, billValue: Double, twidCoins: Int?, rewardValue: Double?,isPaymentOption: Boolean) {
        if (denom > 0) {
            if(!isPaymentOption) {
                val request = GiftCardReq()
                request.unique_id = AppUtils.getUniqueId(activity)
                request.app_version = AppUtils.getAppVersion(activity)
                request.os = AppUtils.getOs()
                request.version = AppUtils.getVersion()
                request.customer_id = paymentCache.getUser()?.customer_id
                request.auth_token = paymentCache.getUser()?.token
                request.latitude = createLoader(activity).getLatitude()
                request.longitude = createLoader(activity).getLongitude()
                request.city = createLoader(activity).getLocality()
                request.gift_card_id = giftcardId
                request.quantity = quantity.toInt()
                request.denominations = denom
                request.bill_amount = quantity * denom
                request.point = twidCoins
                val apiRequest = ApiRequest()
                // Before an order request, onRefresh is called rather than showProgress.
                view?.onRefresh()
                apiRequest.context = activity
                apiRequest.apiRequestData = request
                apiRequest.requestType = 39
                ServiceUpdateListner.getInstance(activity).passData(apiRequest)
            }else{
                val request = PaymentOptionRequest()
                request.unique_id = AppUtils.getUniqueId(activity)
                request.app_version = AppUtils.getAppVersion(activity)
                request.os = AppUtils.getOs()
                request.version = AppUtils.getVersion()
                request.customer_id = paymentCache.getUser()?.customer_id
                request.auth_token = paymentCache.getUser()?.token
                request.latitude = createLoader(activity).getLatitude()
                request.longitude = createLoader(activity).getLongitude()
                request.city = createLoader(activity).getLocality()
                // Only the payment-option request carries city and area ids from appCache; a
                // missing city or area gives null.
                request.city_id = appCache.city?.id
                request.area_id = appCache.area?.id
                request.gift_card_id = giftcardId
                request.gift_card_denomination = denom
                request.gift_card_redeem_amount = rewardValue
                request.gift_card_qty = quantity.toInt()
                request.bill_amount = billValue
                request.twidPoint = twidCoins
                // The literal checkout_type marks this checkout request as a gift-card one.
                request.checkout_type = "gift_card"
                view?.openScreen(40, request)
            }
        } else {
            view?.onMessage("Please select denominations")
        }
    }
}
