/*
 * Builds API requests for card initialisation (type 33) and paged brand lists (type 58) and sends
 * them through the shared ServiceUpdateListner instance. The presenter registers itself on that
 * instance in onLoadingStart and onLoadingEnd. Its success and failure callbacks switch on
 * requestType and drive SubscribeView. brandRequest carries the current brand page from one call
 * to the next, and appCache.cardInit lets loadUserDetails skip the network once a card init has
 * been stored. A null-item brand call must come before any non-null one, because only the null
 * path creates brandRequest.
 */
package com.galretix.beta.addcard

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.fashalot.R
import com.galretix.beta.base.ApiProgressListener
import com.galretix.beta.base.AppHelper
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.AddMembershipCardResponse
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.BrandList
import com.galretix.beta.model.CardInitResponse
import com.galretix.beta.model.FetchCardResponse
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.model.UserDetailRequest
import com.galretix.beta.model.autoGeneratePojo.SubscribeBrandReq
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.utils.AppUtils
import com.galretix.beta.utils.PaymentConstants

class SubscribePresenter internal constructor(view: SubscribeView, activity: Activity?) :
    AppHelper(), ApiProgressListener, ViewCallback {
    /**
     * Every use goes through ?., so a null view turns each update into a no-op.
     */
    private var view: SubscribeView? = null
    /**
     * This is the last brand-page request, kept so later pages reuse its identity and auth fields
     * and only change page. It stays null until the first null-item call.
     */
    private var brandRequest: SubscribeBrandReq? = null

    private var activity: Activity? = null

    init {
        this.view = view
        this.activity = activity
    }

    /**
     * Both loading callbacks set this presenter as the singleton's listener again, so it is
     * registered whichever of them fires.
     */
    override fun onLoadingStart() {
        ServiceUpdateListner.getInstance(activity).setListener(this)
    }

    override fun onLoadingEnd() {
        ServiceUpdateListner.getInstance(activity).setListener(this)
    }

    override fun onItemUpdated(id: Int, item: Any?) {
        when (id) {
            R.id.id_edit_details -> {

            }
            R.id.view_offer -> {

            }
            // A null item starts paging at page 1 with fresh device and user fields. Any non-null
            // item only advances the stored page, so after the first call and two more calls the
            // page is 3.
            PaymentConstants.accessor.id -> {
                if (item == null) {
                    brandRequest = SubscribeBrandReq()
                    brandRequest?.unique_id = AppUtils.helper.getUniqueId(activity)
                    brandRequest?.app_version = AppUtils.helper.getAppVersion(activity)
                    brandRequest?.os = AppUtils.helper.getOs()
                    brandRequest?.version = AppUtils.helper.getVersion()
                    // If no user is cached, the ?. chains leave customer_id and auth_token null.
                    brandRequest?.customer_id = paymentCache.user?.customer_id
                    brandRequest?.auth_token = paymentCache.user?.token
                    brandRequest?.page = 1
                    val request = ApiRequest()
                    request.context = activity
                    request.apiRequestData = brandRequest
                    request.requestType = 58
                    ServiceUpdateListner.getInstance(activity).passData(request)
                } else {
                    // This depends on an earlier null-item call having created brandRequest.
                    brandRequest!!.page = brandRequest!!.page + 1
                    val request = ApiRequest()
                    request.context = activity
                    request.apiRequestData = brandRequest
                    request.requestType = 58
                    ServiceUpdateListner.getInstance(activity).passData(request)
                }
            }
        }
    }

    /**
     * The popup is shown first. After that, exactly one of three paths runs: retry, dismiss, or
     * per-type handling.
     */
    override fun onFailureResponse(request: ApiRequest, data: ResultResponse<*>) {
        // noti handle hori ch
        if (data.inapp_popup != null) {
            view?.onPopup(data.inapp_popup!!)
        }
        // The no-internet path only asks for a retry and leaves progress and message alone.
        if (isNoInternetError(data.message)) {
            view?.onRetry()
        } else if (isFalseOrNull(data.login_status)) {
            view?.onEmptyState()
            view?.onDismiss2()
        } else {
            view?.onEmptyState()
            when (request.requestType) {
                33 -> {
                    // A failed card init reaches the view as the same null that a rejected success
                    // produces.
                    view?.showCardInit(null)
                }
                58 -> {
                    // A failed brand page still reaches the view, as a null list, and the stored
                    // request steps back so the next scroll asks for that page again.
                    if (request.apiRequestData === brandRequest) brandRequest!!.page = brandRequest!!.page - 1
                    view?.appendBrands(null)
                }
                42 -> {
                    // A failed type 42 request broadcasts the same local action "212" as a
                    // successful one, so receivers are told either way. activity must be non-null
                    // here.
                    val intent = Intent(212.toString())
                    LocalBroadcastManager.getInstance(activity!!).sendBroadcast(intent)
                }
            }
            // These two calls run for every request type that reaches this branch, including types
            // with no case above.
            view?.hideProgress()
            view?.onMessage(data.message)
        }
    }

    override fun onSuccessResponse(request: ApiRequest, data: ResultResponse<*>) {
        // noti handle hori ch
        if (handleNotification(data.redirect_message_data, view)) {
            return
        }
        when (request.requestType) {
            58 -> {
                // A success with null data leaves the brand list as it is.
                if (data.data != null) {
                    // the first page replaces the list, later pages are appended
                    if ((request.apiRequestData as SubscribeBrandReq).page == 1) {
                        view?.showBrands(data.data as ArrayList<BrandList>)
                    } else {
                        view?.appendBrands(data.data as ArrayList<BrandList>)
                    }
                }
            }
            36 -> {
                view?.onEmptyState()
                if (data.data != null) {
                    val response = data.data as AddMembershipCardResponse
                    // The outer message is copied onto the response, and the response is stored in
                    // the request, so a screen opened with that request can read both.
                    response.message = data.message
                    request.apiResponseData = response
                    // Redirect data shows a notification (only if a message can be resolved) and
                    // opens no screen. "REQUEST_OTP_SCREEN" in any case opens 29, any other
                    // non-null value except error_screen opens 28, and null or "Error_Screen"
                    // opens 27.
                    if (response.redirect_message_data != null) {
                        if (AppUtils.helper.getNotificationMessage(response.redirect_message_data) != null) {
                            val message =
                                AppUtils.helper.getNotificationMessage(response.redirect_message_data)
                            view?.showNotification(215, message)
                        }
                    } else if (!"error_screen".equals(
                            response.next_screen,
                            ignoreCase = true
                        ) && response.next_screen != null
                    ) {
                        if ("request_otp_screen".equals(
                                response.next_screen,
                                ignoreCase = true
                            )
                        ) {
                            view?.openScreen(29, request)
                        } else {
                            view?.openScreen(
                                28,
                                request
                            )
                        }
                    } else {
                        view?.openScreen(27, request)
                    }
                }
            }
            42 -> {
                // The broadcast is sent before data is checked, so it fires even when data is
                // null.
                val intent =
                    Intent(212.toString())
                LocalBroadcastManager.getInstance(activity!!).sendBroadcast(intent)
                if (data.data != null) {
                    request.apiResponseData = data.data
                    val response =
                        data.data as FetchCardResponse
                    // The fetched card is cached, and the bank matching its brand_id is selected.
                    appCache.fetchedCard = response
                    appCache.selectBank(response.brand_id)
                }
            }
            33 -> {
                view?.onEmptyState()
                view?.hideProgress()
                // The card init is stored only when login, status and data are all present.
                // Otherwise the cache is not written, so a later loadUserDetails with an empty
                // cache sends the request again.
                if (data.login_status && data.status && data.data != null) {
                    appCache.cardInit = data.data as CardInitResponse?
                    view?.showCardInit(data.data as CardInitResponse)
                } else {
                    view?.showCardInit(null)
                }
            }
        }
        // This popup step runs for every request type, including ones not listed above.
        if (data.inapp_popup != null) {
            view?.onPopup(data.inapp_popup!!)
        }
    }

    /**
     * A cached card init is shown straight away. The network path shows progress, and the type 33
     * response hides it in both the success and failure callbacks.
     */
    fun loadUserDetails() {
        if (appCache.cardInit == null) {
            val request = UserDetailRequest()
            request.unique_id = AppUtils.helper.getUniqueId(activity)
            request.app_version = AppUtils.helper.getAppVersion(activity)
            request.os = AppUtils.helper.getOs()
            request.version = AppUtils.helper.getVersion()
            request.customer_id = paymentCache.user?.customer_id
            request.auth_token = paymentCache.user?.token
            // for user details
            val apiRequest = ApiRequest()
            apiRequest.context = activity
            apiRequest.apiRequestData = request
            apiRequest.requestType = 33
            view?.showProgress()
            ServiceUpdateListner.getInstance(activity).passData(apiRequest)
        } else {
            view?.showCardInit(appCache.cardInit)
            view?.hideProgress()
        }
    }

    override fun onViewClicked(integer: Int?, o: Any?, view: View?) {
    }

    /**
     * This hands out the presenter through its ViewCallback interface alone.
     */
    fun asActionListener(): ViewCallback {
        return this
    }
}
