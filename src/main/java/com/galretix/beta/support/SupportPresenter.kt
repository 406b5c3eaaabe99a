/*
 * Loads and searches the help questions for the support screen and reports the results to a
 * SupportView. Both the first load and each search build a QueryRequest with device and user
 * fields, wrap it in an ApiRequest of type 15, and pass it to the ServiceUpdateListner instance
 * after registering this presenter as its listener. Replies come back through onSuccessResponse or
 * onFailureResponse. The unfiltered reply, with empty q, is cached as helpQuery, so later loads
 * and empty searches need no request. currentKey holds the latest search text, and replies to
 * older searches are dropped.
 */
package com.galretix.beta.support

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.fashalot.R
import com.freshchat.consumer.sdk.ConversationOptions
import com.freshchat.consumer.sdk.Freshchat
import com.galretix.beta.base.ApiProgressListener
import com.galretix.beta.base.AppHelper
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.QueryRequest
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.model.HelpQueryResponse
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.utils.AppUtils

class SupportPresenter(view: SupportView, activity: Activity?) : AppHelper(), ApiProgressListener,
    ViewCallback {
    override fun onLoadingEnd() {
    }

    /**
     * Returns this presenter, so the adapter reports item events here.
     */
    fun getEventListener(): ViewCallback {
        return this
    }

    override fun onViewClicked(
        requestCode: Int?,
        selectedObject: Any?,
        sharedView: View?
    ) {

    }

    private var view: SupportView? = view
    private var activity: Activity? = activity
    /**
     * Null until the first search call.
     */
    private var currentKey: String? = null

    /**
     * A reply counts as current when its request had no query (the full list) or its query equals
     * the latest search text. Example: typing "ab" then "abc" sends two requests. If the "ab"
     * reply arrives last, "ab" differs from currentKey "abc" and is ignored.
     */
    private fun isCurrent(apiRequest: ApiRequest): Boolean {
        val q = (apiRequest.apiRequestData as QueryRequest).q
        return TextUtils.isEmpty(q) || q == currentKey
    }

    fun search(key: String?) {
        currentKey = key
        if (TextUtils.isEmpty(key)) {
            if (view != null) {
                // If the first load has not finished, the cached list is null and the view hides
                // its list.
                view!!.showQuestions(getAppCache().helpQuery?.query_list)
            }
        } else {
            // Registers again before each request so the reply is delivered to this presenter.
            ServiceUpdateListner.getInstance(activity!!).setListener(this)
            val apiRequestData = QueryRequest()
            apiRequestData.unique_id = AppUtils.getUniqueId(activity!!)
            apiRequestData.app_version = AppUtils.getAppVersion(activity!!)
            apiRequestData.os = AppUtils.getOs()
            apiRequestData.version = AppUtils.getVersion()
            apiRequestData.customer_id = getPaymentCache().getUserResponse()?.customer_id
            apiRequestData.auth_token = getPaymentCache().getUserResponse()?.token
            apiRequestData.q = key
            val apiRequest = ApiRequest()
            apiRequest.context = activity
            apiRequest.apiRequestData = apiRequestData
            // This is the same type as the full load; onSuccessResponse tells the two apart by
            // whether q is empty.
            apiRequest.requestType = 15
            ServiceUpdateListner.getInstance(activity!!).passData(apiRequest)
        }
    }

    override fun onLoadingStart() {
        ServiceUpdateListner.getInstance(activity!!)
            .setListener(this)
        // A cached full list skips the request entirely.
        if (getAppCache().helpQuery == null) {
            val apiRequestData = QueryRequest()
            apiRequestData.unique_id = AppUtils.getUniqueId(activity!!)
            apiRequestData.app_version = AppUtils.getAppVersion(activity!!)
            apiRequestData.os = AppUtils.getOs()
            apiRequestData.version = AppUtils.getVersion()
            apiRequestData.customer_id = getPaymentCache().getUserResponse()?.customer_id
            apiRequestData.auth_token = getPaymentCache().getUserResponse()?.token
            val apiRequest =
                ApiRequest()
            apiRequest.context = activity!!
            apiRequest.apiRequestData = apiRequestData
            apiRequest.requestType = 15
            if (view != null) {
                view!!.onRefresh()
            }
            ServiceUpdateListner.getInstance(activity!!).passData(apiRequest)
        } else {
            if (view != null) {
                view!!.showQuestions(getAppCache().helpQuery?.query_list)
            }
        }
    }

    override fun onItemUpdated(requestCode: Int, `object`: Any?) {
        // Only the continue_initiate event is handled. The object must then be a String, which
        // becomes the single tag that filters conversations, passed with the label "Order
        // Queries".
        if (requestCode == R.id.continue_initiate) {
            AppUtils.refreshSession()
            val conversationOptions =
                ConversationOptions().filterByTags(
                    ArrayList<String>(
                        listOf(
                            `object` as String
                        )
                    ), "Order Queries"
                )
            Freshchat.showConversations(activity!!, conversationOptions)
        }
    }

    override fun onFailureResponse(
        apiRequest: ApiRequest,
        apiResponseEntity: ResultResponse<*>
    ) {
        // On failure the popup is shown first, before the list is cleared.
        if (apiResponseEntity?.inapp_popup != null) {
            if (view != null) {
                view?.onPopup(apiResponseEntity?.inapp_popup!!)
            }
        }
        // Every failure hides the list, whether or not it came from a search.
        view?.showQuestions(null)
        // A no-internet message leads to onRetry instead of ending the placeholder.
        if (isNoInternetError(apiResponseEntity?.message)) {
            view?.onRetry()
        } else {
            // Only a false or missing login_status leads to the login-expired handling. Other
            // errors only end the shimmer.
            view?.onEmptyState()
            if (isFalseOrNull(apiResponseEntity?.login_status)) {
                view?.onMessage(apiResponseEntity?.message)
                view?.onDismiss2()
            }
        }
    }

    override fun onSuccessResponse(apiRequest: ApiRequest, apiResponseEntity: ResultResponse<*>) {
        // If handleNotification consumes the redirect data, nothing else runs: the shimmer is not
        // stopped and no list or popup is shown.
        if (handleNotification(apiResponseEntity?.redirect_message_data, view)) {
            return
        }
        view?.onEmptyState()
        when (apiRequest.requestType) {

            15 -> {
                if (apiResponseEntity.data != null) {
                    val helpQueryResponse = apiResponseEntity.data as HelpQueryResponse
                    // Only the unfiltered reply replaces the cache, so search results never
                    // overwrite the full list.
                    if (TextUtils.isEmpty((apiRequest.apiRequestData as QueryRequest).q)) {
                        getAppCache().helpQuery = helpQueryResponse
                    }
                    // An empty-q reply always passes isCurrent, so the full list is shown whenever
                    // its query_list is non-null.
                    if (helpQueryResponse.query_list != null && isCurrent(apiRequest)) {
                        view?.showQuestions(helpQueryResponse.query_list)
                    }
                } else if (isCurrent(apiRequest)) {
                    view?.showQuestions(null)
                }
            }
        }
        // On success the popup comes after the list is updated.
        if (apiResponseEntity?.inapp_popup != null) {
            if (view != null) {
                view?.onPopup(apiResponseEntity?.inapp_popup!!)
            }
        }
    }

}
