/*
 * Connects the coupon screen to the network layer. requestCoupons stores the caller's
 * PaymentOptionRequest and sends a type 52 coupon list request, and the response callbacks turn
 * the result into list, empty or error states on the CouponView. Picking a coupon or typing a code
 * edits that stored request and resends it as a type 51 payment options request; success caches
 * the answer and closes the screen. requestCoupons therefore has to run before any coupon can be
 * applied.
 */
package com.galretix.beta.coupon

import android.app.Activity
import android.view.View
import com.fashalot.R
import com.galretix.beta.base.ApiProgressListener
import com.galretix.beta.base.AppHelper
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.CouponRequest
import com.galretix.beta.model.PaymentOptionRequest
import com.galretix.beta.model.PaymentOptionsResponse
import com.galretix.beta.model.PromocodeResponse
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.utils.AppUtils

class CouponPresenter(view: CouponView, private var activity: Activity?) :
    AppHelper(), ApiProgressListener, ViewCallback {
    /**
     * Set only by requestCoupons, then edited in place by each apply, so an earlier code or id
     * stays on it for later requests.
     */
    private var paymentOptionRequest: PaymentOptionRequest? = null
    private var view: CouponView? = view
    /**
     * Returns the presenter itself, so whatever holds this property sends its clicks into
     * onItemUpdated.
     */
    val listener: ViewCallback
        get() = this

    override fun onViewClicked(action: Int?, data: Any?, view2: View?) {}

    override fun onLoadingStart() {
        // Both loading callbacks register this presenter with the shared ServiceUpdateListner
        // instance; activity must be non-null here.
        ServiceUpdateListner.getInstance(activity!!).setListener(this)
    }

    override fun onLoadingEnd() {
        ServiceUpdateListner.getInstance(activity!!).setListener(this)
    }

    override fun onItemUpdated(action: Int, `object`: Any?) {
        when (action) {
            R.id.more -> {
                // The item must be a PromocodeResponse or the cast throws; any other action is
                // ignored.
                val promocode = `object` as PromocodeResponse
                view?.showPromocode(promocode)
            }
            R.id.text_apply -> {
                val promocode1 = `object` as PromocodeResponse
                if (paymentOptionRequest != null)
                    // Applying from the list sends the coupon's offer_id with an empty code, the
                    // reverse of applyCouponCode.
                    paymentOptionRequest!!.coupon_id = promocode1.offer_id
                if (paymentOptionRequest != null)
                    paymentOptionRequest!!.coupon_code = ""
                requestPaymentOptions(paymentOptionRequest)
            }
        }
    }

    fun requestCoupons(request: PaymentOptionRequest?) {
        paymentOptionRequest = request
        val couponRequest = CouponRequest()
        couponRequest.unique_id = AppUtils.getAndroidId(activity as Activity)
        couponRequest.app_version = AppUtils.getAppVersion(activity as Activity)
        couponRequest.os = AppUtils.getOsName()
        couponRequest.version = AppUtils.getSdkVersion()
        couponRequest.customer_id = paymentCache.getUser()?.customer_id
        couponRequest.auth_token = paymentCache.getUser()?.token
        couponRequest.bill_amount = request?.bill_amount
        couponRequest.online_precheckout_id = request?.online_precheckout_id
        val apiRequest = ApiRequest()
        apiRequest.context = activity
        apiRequest.apiRequestData = couponRequest
        // 52: coupon list request
        apiRequest.requestType = 52
        if (null != view) {
            view!!.showLoading()
        }
        ServiceUpdateListner.getInstance(activity as Activity).passData(apiRequest)
    }

    override fun onFailureResponse(request: ApiRequest, data: ResultResponse<*>) {
        // On failure the popup comes first, and onEmptyState runs for every request type before
        // the type-specific handling.
        if (data.inapp_popup != null) {
            view?.onPopup(data.inapp_popup!!)
        }
        if (view != null) {
            view!!.onEmptyState()
        }
        when (request.requestType) {
            // 51: payment options request
            51 -> {
                view?.onMessage(data.message)
                view?.showErrorMessage(data.message)
            }
            // 52: coupon list request
            52 -> view?.hideProgress()
        }
    }

    override fun onSuccessResponse(request: ApiRequest, data: ResultResponse<*>) {

        val redirection = data.redirect_message_data

        // When handleNotification reports it has handled the redirect data, nothing below runs,
        // not even hideProgress or the popup.
        if (handleNotification(redirection, view))
            return

        if (view != null) {
            view!!.onEmptyState()
        }

        when (request.requestType) {
            // 52: coupon list request
            52 -> {
                run {
                    // Null data leads only to hideProgress; a list of size 0 leads to
                    // showEmptyState, and a non-empty one to setCoupons and then showCouponList.
                    if (data.data != null) {
                        val list = data.data as ArrayList<PromocodeResponse>?
                        if (list!!.size > 0) {
                            view?.setCoupons(list)
                            view?.showCouponList()
                        } else {
                            view?.showEmptyState()
                        }
                    }
                    view?.hideProgress()
                }
            }
            // 51: payment options request
            51 -> {
                if (view != null) {
                    view!!.onEmptyState()
                }
                if (data.data != null) {
                    val paymentOptionsResponse = data.data as PaymentOptionsResponse?
                    appCache.paymentOptions = paymentOptionsResponse
                    // Closes the coupon screen once the new payment options are cached; with null
                    // data the screen stays open.
                    activity?.onBackPressed()
                }
            }
        }

        if (data.inapp_popup != null) {
            view?.onPopup(data.inapp_popup!!)
        }
    }

    private fun requestPaymentOptions(request: PaymentOptionRequest?) {
        if (request == null) return
        val apiRequest = ApiRequest()
        apiRequest.context = activity
        // Needs a request stored by requestCoupons. Without one, nothing is sent.
        apiRequest.apiRequestData = request
        // 51: payment options request
        apiRequest.requestType = 51
        // Uses onRefresh here, where the coupon list request uses showLoading.
        if (null != view) {
            view!!.onRefresh()
        }
        ServiceUpdateListner.getInstance(activity as Activity).passData(apiRequest)
    }

    fun applyCouponCode(couponCode:String) {
        // A typed code replaces any coupon_id picked from the list, so only one of the two is
        // sent.
        if (paymentOptionRequest != null)
            paymentOptionRequest!!.coupon_code = couponCode
        if (paymentOptionRequest != null)
            paymentOptionRequest!!.coupon_id = null
        requestPaymentOptions(paymentOptionRequest)
    }

}
