/*
 * Validates and sends feedback and turns API responses into FeedbackView calls. onLoadingStart
 * registers this object as the listener on ServiceUpdateListner, and submitFeedback fills the
 * shared FeedbackReq and passes a request of type 26. The outcome comes back through
 * onFailureResponse or onSuccessResponse. setFeedbackReq must be given a non-null request before a
 * submit with a valid rating.
 */
package com.galretix.beta.feedback

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.galretix.beta.base.ApiProgressListener
import com.galretix.beta.base.AppHelper
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.FeedbackReq
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.network.ServiceUpdateListner

class FeedbackPresenter(
    view: FeedbackView,
    private var activity: Activity?
) : AppHelper(), ApiProgressListener,
    ViewCallback {

    private var view: FeedbackView? = view

    /**
     * The same object the fragment holds, not a copy. submitFeedback writes the feedback and
     * rating straight into it.
     */
    private var feedbackReq: FeedbackReq? = null

    fun setFeedbackReq(feedbackReq: FeedbackReq?) {
        this.feedbackReq = feedbackReq
    }

    override fun onLoadingStart() {
        // Requires a non-null activity.
        ServiceUpdateListner.getInstance(activity!!).setListener(this)
    }

    override fun onLoadingEnd() {
        ServiceUpdateListner.getInstance(activity!!).setListener(this)
    }

    override fun onFailureResponse(request: ApiRequest, data: ResultResponse<*>) {
        /**
         * Show In-app popup message
         */
        data.inapp_popup?.let {
            view?.onPopup(it)
        }

        /**
         * Enable empty state
         */
        view?.onEmptyState()

        // A no-internet error takes precedence, so such a failure never triggers onDismiss2. The
        // message is shown on every failure, after any retry or dismiss call.
        if (isNoInternetError(data.message)) {
            view?.onRetry()

        } else if (isFalseOrNull(data.login_status)) {
            view?.onDismiss2()
        }

        view?.onMessage(data.message)
    }

    override fun onSuccessResponse(request: ApiRequest, data: ResultResponse<*>) {
        /**
         * Handle notification if available
         */
        if (handleNotification(data.redirect_message_data, view)) {
            // When handleNotification consumes the redirect data, everything after it is skipped,
            // including the in-app popup.
            return
        }

        when (request.requestType) {

            // Matches the type set in submitFeedback. Progress is hidden whatever the status, and
            // the view is cleared and closed only when both login_status and status are true.
            26 -> {
                /**
                 * Enable empty state
                 */
                view?.onEmptyState()
                /**
                 * On success, show the message, clear the input and close the screen
                 */
                if (data.login_status && data.status) {
                    view?.onError(data.message)
                    view?.setFeedbackText("")
                    view?.closeScreen()
                }
            }

            else -> {
            }
        }

        /**
         * Show In-app popup message
         */
        data.inapp_popup?.let {
            view?.onPopup(it)
        }
    }



    fun submitFeedback(rating: Double?, feedback: String) {

        // A null or zero rating is rejected with a prompt and nothing is sent. A valid value such
        // as 3.5 is stored as "3.5".
        if (rating != null && rating>0.0) {
            feedbackReq?.feedback = if (TextUtils.isEmpty(feedback)) "" else feedback
            feedbackReq?.rating= rating.toString()
            /**
             * Create request
             */
            val request = ApiRequest()
            request.context = activity
            // Throws if setFeedbackReq was never given a non-null request.
            request.apiRequestData = feedbackReq!!
            request.requestType = 26

            /**
             * Load loading screen
             */
            view?.onRefresh()

            /**
             * Pass request to the service interactor
             */
            ServiceUpdateListner.getInstance(activity).passData(request)
        }else{
            view?.onMessage("Please give Rating")
        }
    }
    /**
     * Empty: clicks routed through ViewCallback are ignored here.
     */
    override fun onViewClicked(id: Int?, item: Any?, view: View?) {}

    override fun onItemUpdated(id: Int, item: Any?) {}

}
