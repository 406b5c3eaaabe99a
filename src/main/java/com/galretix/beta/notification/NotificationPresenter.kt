/*
 * Loads a paged notification list through the ServiceUpdateListner singleton and routes the
 * results and row taps to a NotificationView. onLoadingEnd registers the presenter as that
 * singleton's listener and asks for page 1. requestNextPage and reloadFirstPage send more requests
 * through the same singleton and depend on that registration. Responses arrive in
 * onSuccessResponse or onFailureResponse, which keep the last handled request in lastRequest so
 * the next page number can be derived from it. Taps on list rows come back through onItemUpdated,
 * which opens either a notification message or a redirect screen.
 */
package com.galretix.beta.notification

import android.app.Activity
import android.view.View
import com.fashalot.R
import com.galretix.beta.base.AppHelper
import com.galretix.beta.base.ApiProgressListener
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.NotificationMessageData
import com.galretix.beta.model.NotificationRequest
import com.galretix.beta.model.NotificationResponse
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.utils.AppUtils

class NotificationPresenter(
    view: NotificationView, activity: Activity?
) : AppHelper(), ApiProgressListener, ViewCallback {

    /**
     * Holds the request whose response was last applied; requestNextPage counts on from its page,
     * and it stays null until a page-1 response or a page-1 failure arrives.
     */
    private var lastRequest: NotificationRequest? = null
    private var view: NotificationView? = view
    private var activity: Activity? = activity


    override fun onLoadingEnd() {
        // The presenter registers itself before passData; the other request methods do not
        // register, so they rely on this having run first.
        ServiceUpdateListner.getInstance(activity!!).setListener(this)
        view?.onRefresh()
        val notificationRequest = NotificationRequest()
        notificationRequest.unique_id = AppUtils.getAndroidId(activity as Activity)
        notificationRequest.app_version = AppUtils.getAppVersion(activity as Activity)
        notificationRequest.os = AppUtils.getPlatformName()
        notificationRequest.version = AppUtils.getSdkVersion()
        notificationRequest.customer_id = paymentCache.userResponse?.customer_id
        notificationRequest.auth_token = paymentCache.userResponse?.token
        // Page numbering starts at 1, and onSuccessResponse treats page 1 as a full replacement of
        // the list.
        notificationRequest.page = 1
        val request = ApiRequest()
        request.context = activity
        request.apiRequestData = notificationRequest
        // 7 is the request type of the notification list
        request.requestType = 7
        ServiceUpdateListner.getInstance(activity as Activity).passData(request)

    }

    override fun onLoadingStart() {
    }

    /**
     * Handles a row tap from NotificationAdapter, which passes R.id.backgroundNotofication and the
     * tapped NotificationResponse. Convertible redirect_message_data wins; otherwise the row's own
     * redirect fields are copied into message_data so it can be converted and passed to
     * showRedirectScreen.
     */
    override fun onItemUpdated(type: Int, `object`: Any?) {
        if (type == R.id.backgroundNotofication) {
            val r = `object` as NotificationResponse

            if (AppUtils.toNotificationMessage(`object`.redirect_message_data) != null) {

                val message = AppUtils.toNotificationMessage(`object`.redirect_message_data)

                view?.onNotification(message!!)
            } else {
                // message_data may be absent, so an empty one is created to hold the copied
                // fields; this changes the tapped item itself.
                if (r.message_data == null) {
                    r.message_data = NotificationMessageData()

                }
                r.message_data?.redirect_screen_url = r.redirect_url
                r.message_data?.title = r.title
                r.message_data?.redirect_screen_id = r.redirect_screen_id.toString()

                // If the conversion still yields null, the tap does nothing.
                if (AppUtils.toNotificationMessage(r.message_data) != null) {

                    val message = AppUtils.toNotificationMessage(r.message_data)
                    view?.showRedirectScreen(r.redirect_screen_id!!, message)


                }
            }
        }
    }

    fun requestNextPage() {
        val notificationRequest = NotificationRequest()
        notificationRequest.unique_id = AppUtils.getAndroidId(activity as Activity)
        notificationRequest.app_version = AppUtils.getAppVersion(activity as Activity)
        notificationRequest.os = AppUtils.getPlatformName()
        notificationRequest.version = AppUtils.getSdkVersion()
        notificationRequest.customer_id = paymentCache.userResponse?.customer_id
        notificationRequest.auth_token = paymentCache.userResponse?.token
        // Precondition: lastRequest must be set, or the !! throws. For example, after page 3 has
        // loaded this asks for page 4; after a failed page 4, lastRequest is still page 3, so page
        // 4 is requested again.
        notificationRequest.page = lastRequest?.page!! + 1
        val request = ApiRequest()
        request.context = activity
        request.apiRequestData = notificationRequest
        request.requestType = 7

        ServiceUpdateListner.getInstance(activity as Activity).passData(request)

        view?.hideLoading()
    }

    /**
     * Builds the same page-1 request as onLoadingEnd, but without re-registering the listener or
     * calling onRefresh.
     */
    fun reloadFirstPage() {
        val notificationRequest = NotificationRequest()
        notificationRequest.unique_id = AppUtils.getAndroidId(activity as Activity)
        notificationRequest.app_version = AppUtils.getAppVersion(activity as Activity)
        notificationRequest.os = AppUtils.getPlatformName()
        notificationRequest.version = AppUtils.getSdkVersion()
        notificationRequest.customer_id = paymentCache.userResponse?.customer_id
        notificationRequest.auth_token = paymentCache.userResponse?.token
        notificationRequest.page = 1
        val request = ApiRequest()
        request.context = activity
        request.apiRequestData = notificationRequest
        request.requestType = 7

        ServiceUpdateListner.getInstance(activity as Activity).passData(request)

    }


    override fun onFailureResponse(request: ApiRequest, data: ResultResponse<*>) {

        // The popup is shown before the branches below, so it appears whatever kind of failure
        // this is.
        if (data.inapp_popup != null) {
            view?.onPopup(data.inapp_popup!!)
        }



        // No connection offers a retry. A false or missing login status shows the message and
        // dismisses. Any other failure falls through to the empty state and stops the refresh
        // spinner.
        if (isNoInternetError(data.message)) {
            view?.onRetry()
        } else if (isFalseOrNull(data.login_status)) {
            view?.onMessage(data.message)
            view?.onDismiss2()
        } else {
            if (request.apiRequestData is NotificationRequest) {
                // A failed later page does not become lastRequest, so the next requestNextPage asks
                // for it again. A failure on page 1 also clears the list.
                val failedRequest = request.apiRequestData as NotificationRequest
                if (failedRequest.page == 1) {
                    lastRequest = failedRequest
                    view?.showNotifications(null)
                }
            }

            view?.onEmptyState()
            view?.showEmptyState()
            view?.showRefreshing()
        }
    }

    /**
     * When handleNotification reports that it handled the redirect data, the method returns before
     * the inapp_popup check, so no popup is shown for that response.
     */
    override fun onSuccessResponse(request: ApiRequest, data: ResultResponse<*>) {

        if (handleNotification(data.redirect_message_data, view)) {
            return
        } else if (request.requestType == 7) {

            // Every notification-list response resets the empty-state and refresh views before the
            // list is filled.
            view?.onEmptyState()
            view?.showEmptyState()
            view?.showRefreshing()
            // The cast relies on every type-7 request carrying a NotificationRequest, as the three
            // request methods here build.
            lastRequest = (request.apiRequestData as NotificationRequest)
            view?.showEmptyState()
            if (data.data != null) {
                // Page 1 replaces the list and later pages append; for example, a page-2 result
                // goes to showMoreNotifications. A null result on page 1 clears the list, while a
                // null later page leaves it unchanged.
                if (lastRequest?.page == 1) {
                    view?.showNotifications(data.data as ArrayList<NotificationResponse>)
                } else {

                    view?.showMoreNotifications(data.data as ArrayList<NotificationResponse>)
                }
            } else if (lastRequest?.page == 1) {
                view?.showNotifications(null)
            }
        }
        if (data.inapp_popup != null) {

            view?.onPopup(data.inapp_popup!!)
        }
    }

    override fun onViewClicked(type: Int?, data: Any?, view: View?) {
    }

    /**
     * Exposes this presenter as a ViewCallback; a listener set from it routes row taps to
     * onItemUpdated.
     */
    val itemClickListener: ViewCallback
        get() = this
}
