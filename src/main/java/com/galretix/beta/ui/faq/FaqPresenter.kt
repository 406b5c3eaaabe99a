/*
 * Loads and searches FAQs for a FaqView through ServiceUpdateListner. It sends QueryRequest
 * objects tagged with request type 16 and receives the results on the ApiProgressListener
 * callbacks. The full, unfiltered list is cached in appCache.faqs, so later loads and empty
 * searches are served from memory without a network call. Each method that sends a request first
 * registers this presenter as the listener, so responses reach this instance.
 */
package com.galretix.beta.ui.faq

import android.app.Activity
import android.text.TextUtils
import com.galretix.beta.base.ApiProgressListener
import com.galretix.beta.base.AppHelper
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.FaqResponse
import com.galretix.beta.model.QueryRequest
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.utils.AppUtils

/**
 * Faq Presenter
 */
class FaqPresenter(view: FaqView, private var activity: Activity?) : AppHelper(), ApiProgressListener {
    /**
     * Held as nullable, and every callback reaches it through a safe call.
     */
    private var view: FaqView? = view

    /**
     * Function on Faq Presenter
     * @param title typed any query like => title
     */
    fun search(title: String?) {
        // An empty or null query never goes to the network. It shows the cached list, which is
        // null before the first load and so hides the list.
        if (TextUtils.isEmpty(title)) {
            view?.showFaqs(appCache.faqs)
        } else {
            // The request carries the device, app and user fields plus q, built the same way as in
            // onLoadingStart.
            ServiceUpdateListner.getInstance().setListener(this)
            val request = QueryRequest()
            request.unique_id = AppUtils.getUniqueId(activity)
            request.app_version = AppUtils.getAppVersion(activity)
            request.os = AppUtils.getOs()
            request.version = AppUtils.version
            request.customer_id = paymentCache.userResponse?.customer_id
            request.auth_token = paymentCache.userResponse?.token
            request.q = title
            val apiRequest = ApiRequest()
            apiRequest.context = activity
            apiRequest.apiRequestData = request
            apiRequest.requestType = 16
            ServiceUpdateListner.getInstance(activity).passData(apiRequest)
        }
    }

    /**
     * Function on Loading Start
     */
    public override fun onLoadingStart() {
        // activity is forced non-null here, so it must be set before loading starts.
        ServiceUpdateListner.getInstance(activity!!).setListener(this)
        // Fetches only when nothing is cached. The request has no q, so onSuccessResponse will
        // cache its result.
        if (appCache.faqs == null) {
            val request = QueryRequest()
            request.unique_id = AppUtils.getUniqueId(activity)
            request.app_version = AppUtils.getAppVersion(activity)
            request.os = AppUtils.getOs()
            request.version = AppUtils.version
            request.customer_id = paymentCache.userResponse?.customer_id
            request.auth_token = paymentCache.userResponse?.token
            val apiRequest = ApiRequest()
            apiRequest.context = activity
            apiRequest.apiRequestData = request
            apiRequest.requestType = 16
            // Shows the shimmer before the request is sent.
            view?.onRefresh()
            ServiceUpdateListner.getInstance(activity).passData(apiRequest)
        } else {
                view?.showFaqs(appCache.faqs)
        }
    }

    /**
     * Function on Loading End
     */
    public override fun onLoadingEnd() {
        ServiceUpdateListner.getInstance().setListener(this)
    }

    /**
     * Function on Failure Response
     * @param request give request for a particular request Function
     * @param data give response from a particular API
     */
    override fun onFailureResponse(request: ApiRequest, data: ResultResponse<*>) {
        // A popup carried by the failure is shown first. Then exactly one branch handles the
        // error: no internet asks for a retry; a false or null login_status shows the message and
        // dismisses; anything else ends loading and hides the list.
        if (data.inapp_popup != null) {
            view?.onPopup(data.inapp_popup!!)
        }
        if (isNoInternetError(data.message)) {
            view?.onRetry()
        } else if (isFalseOrNull(data.login_status)) {
            view?.onMessage(data.message)
            view?.onDismiss2()
        } else {
            view?.onEmptyState()
            view?.showFaqs(null)
        }
    }

    /**
     * Function on Success Response
     * @param request give request for a particular request
     * @param data give response from a particular API
     */
    override fun onSuccessResponse(request: ApiRequest, data: ResultResponse<*>) {
        // When handleNotification reports that it handled a redirect message, nothing else runs,
        // not even the end of the loading state.
        if (handleNotification(data.redirect_message_data, view)) {
            return
        }
        view?.onEmptyState()
        // Only type 16 responses are parsed. Other types only stop the loading and get the popup
        // check.
        if (request.requestType == 16) {
            if (data.data != null) {
                val response = data.data as FaqResponse
                // The original request's q tells a full load from a search. For example, q = "pay"
                // shows the filtered result and leaves the cache alone, while an empty q replaces
                // appCache.faqs.
                val queryRequest = request.apiRequestData as QueryRequest
                // only the unfiltered list is cached
                if (TextUtils.isEmpty(queryRequest.q)) {
                    appCache.faqs = response.faq_list
                }
                // A response with a null faq_list leaves the current list on screen.
                if (response.faq_list != null) {
                    view?.showFaqs(response.faq_list)
                }
            } else {
                view?.showFaqs(null)
            }
        }
        // A popup attached to a success is shown after the list.
        if (data.inapp_popup != null) {
            view?.onPopup(data.inapp_popup!!)
        }
    }

}
