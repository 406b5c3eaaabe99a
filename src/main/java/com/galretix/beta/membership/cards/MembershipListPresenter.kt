/*
 * Supplies the loyalty card screen with its membership list. It uses the app cache when that holds
 * entries, and otherwise posts a request to ServiceUpdateListner and handles the reply in
 * onSuccessResponse or onFailureResponse. Successful replies of request type 4 with true login and
 * status flags are cached and shown. Failures show an empty list, then either ask the view to
 * retry or show a message and dismiss the popup. In-app popups in a reply are forwarded to the
 * view unless a handled notification ends processing first.
 */
package com.galretix.beta.membership.cards

import android.app.Activity
import com.galretix.beta.base.ApiProgressListener
import com.galretix.beta.base.AppHelper
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.GetMemberShipListRequest
import com.galretix.beta.model.MembershipListFirstLogin
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.utils.AppUtils

class MembershipListPresenter(
    private val view: MembershipListView,
    private val activity: Activity
) : AppHelper(), ApiProgressListener{

    override fun onLoadingStart() {
    }

    override fun onLoadingEnd() {
        // The presenter registers as listener before branching, so the reply to the request posted
        // below is delivered to this instance.
        ServiceUpdateListner.getInstance(activity).setListener(this);
        // A null cache and an empty cache both lead to a fresh request, while a non-empty cache
        // skips the network.
        if (getAppCache().getMemberships() != null && getAppCache().getMemberships()!!.size !=0)
        {
            view.showMembershipList(getAppCache().getMemberships());
        }
        else{
            val request = GetMemberShipListRequest()
            request.unique_id = AppUtils.getAndroidId(activity)
            request.app_version = AppUtils.getAppVersion(activity)
            request.os = AppUtils.platformName
            request.version = AppUtils.getSdkVersion()
            request.customer_id = getPaymentCache().getUser()?.customer_id
            request.auth_token = getPaymentCache().getUser()?.token
            request.refresh = 1

            var apiRequest = ApiRequest()
            apiRequest.context = activity
            apiRequest.apiRequestData = request
            // request type of the membership list call
            apiRequest.requestType = 4

            // The loader is shown before the request is handed off, and the type 4 reply paths and
            // the failure path dismiss it through onEmptyState.
            view.onRefresh()
            ServiceUpdateListner.getInstance(activity).passData(apiRequest)
        }
    }

    override fun onFailureResponse(request: ApiRequest, data: ResultResponse<*>) {
        view.onEmptyState()
        // Passing a null list makes the screen show a count of "0" and leaves its pager unchanged.
        view.showMembershipList(null)
        if (data.inapp_popup != null) {
            view.onPopup(data.inapp_popup!!)
        }

        // A no-internet error takes priority. Otherwise the message and dismissal happen only when
        // login_status is false or null, and other failures add nothing more.
        if(isNoInternetError(data.message))
            view.onRetry()
        else if(isFalseOrNull(data.login_status)){
            view.onMessage(data.message)
            view.onDismiss2()
        }

    }

    override fun onSuccessResponse(request: ApiRequest, data: ResultResponse<*>) {
        // A handled notification dismisses the loader and returns early, so the popup below
        // does not run.
        if (handleNotification(data.redirect_message_data, view)) {
            if (request.requestType == 4)
                view.onEmptyState()
            return
        }

        if (request.requestType == 4) {
            view.onEmptyState()

            // If any of the three conditions fails, the loader is still dismissed, but nothing is
            // cached or shown.
            if (data.login_status && data.status && data.data != null) {
                val memberships: java.util.ArrayList<MembershipListFirstLogin> =
                    data.data as java.util.ArrayList<MembershipListFirstLogin>
                // The list is cached so that the next onLoadingEnd shows it without making a
                // request.
                getAppCache().setMemberships(memberships)
                view.showMembershipList(memberships)

            }
        }
        if (data.inapp_popup != null) {
            view.onPopup(data.inapp_popup!!)
        }
    }

}
