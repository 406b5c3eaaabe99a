/*
 * Loads the user's membership list and sends the outcome back to a MyCardsView. Before each
 * request it registers itself with ServiceUpdateListner, so the response arrives at
 * onSuccessResponse or onFailureResponse. A successful list response is stored in appCache, and
 * the cached list is what gets shown. A failure leads to a retry, a message followed by
 * onDismiss2, or the empty state. It also receives taps from the card adapter through
 * onItemUpdated.
 */
package com.galretix.beta.membercards

import android.app.Activity
import android.view.View
import com.fashalot.R
import com.galretix.beta.base.ApiProgressListener
import com.galretix.beta.base.AppHelper
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.CardDetailsPojo
import com.galretix.beta.model.GetMemberShipListRequest
import com.galretix.beta.model.MembershipListFirstLogin
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.utils.AppUtils
import java.util.ArrayList

class MyCardsPresenter(view: MyCardsView, activity: Activity)
    : AppHelper(),
    ApiProgressListener, ViewCallback {
    private var view: MyCardsView? = view
    private var activity: Activity? = activity

    /**
     * Called from the fragment's onResume for a normal load without the refresh flag.
     */
    override fun onLoadingEnd() {
        ServiceUpdateListner.getInstance(activity!!).setListener(this)
        loadMemberships(null)
    }

    // A non-empty source marks the request as a forced refresh
    private fun loadMemberships(source: String?) {
        // Covers the list with the shimmer for every load, including pull-to-refresh, until a
        // response arrives.
        view?.onRefresh()
        val getMemberShipListRequest = GetMemberShipListRequest()
        getMemberShipListRequest.unique_id = AppUtils.getUniqueId(activity)
        getMemberShipListRequest.app_version = AppUtils.getAppVersion(activity)
        getMemberShipListRequest.os = AppUtils.getOs()
        getMemberShipListRequest.version = AppUtils.getVersion()
        getMemberShipListRequest.customer_id = paymentCache.getUser()?.customer_id
        getMemberShipListRequest.auth_token = paymentCache.getUser()?.token
        getMemberShipListRequest.latitude = createLoader(activity).getLatitude()
        getMemberShipListRequest.longitude = createLoader(activity).getLongitude()
        getMemberShipListRequest.city_id = appCache.getCity()?.id
        getMemberShipListRequest.area_id = appCache.getArea()?.id
        // onLoadingEnd passes null and so sends no flag; refresh passes a non-empty string and so
        // sends refresh = 1.
        if (!source.isNullOrEmpty()) {
            getMemberShipListRequest.refresh = 1
        }
        val apiRequest = ApiRequest()
        apiRequest.context = activity
        apiRequest.apiRequestData = getMemberShipListRequest
        // Both response handlers check this type to recognise the list response.
        apiRequest.requestType = 5
        // The response comes back through the listener, so setListener must run before this call,
        // as both callers do.
        ServiceUpdateListner.getInstance(activity).passData(apiRequest)
    }

    override fun onViewClicked(resId: Int?, modelObject: Any?, view: View?) {}
    /**
     * A card tap whose under_review is true opens the review popup. Any other card becomes a
     * CardDetailsPojo with brand id, name and membership id, passed on as action 21.
     */
    override fun onItemUpdated(resId: Int, modelObject: Any?) {
        when (resId) {
            R.id.layout_background -> {
                val membershipListFirstLogin = modelObject as MembershipListFirstLogin
                // A null under_review counts as not under review.
                if (membershipListFirstLogin.under_review != null && membershipListFirstLogin.under_review == true) {
                    this.view?.showReviewPopup(membershipListFirstLogin.under_review_popup)
                } else {
                    val cardDetailsPojo = CardDetailsPojo()
                    cardDetailsPojo.brand_id = (modelObject as MembershipListFirstLogin).brand_id
                    cardDetailsPojo.brand_name = modelObject.brand_name
                    cardDetailsPojo.membership_id = modelObject.membership_id
                    this.view?.onAction(21, cardDetailsPojo)
                }
            }
            R.id.profile_image -> {
                this.view?.onNotification(modelObject as NotificationMessage)
            }
            R.id.add_card -> this.view?.onAction(23, null)
        }
    }

    override fun onLoadingStart() {}
    /**
     * Any in-app popup is shown first and the spinner is stopped. Then exactly one of three
     * branches handles the error.
     */
    override fun onFailureResponse(apiRequest: ApiRequest, resultResponse: ResultResponse<*>) {
        if (resultResponse.inapp_popup != null) {
            this.view?.onPopup(resultResponse.inapp_popup!!)
        }
        view?.hideRefresh()
        if (isNoInternetError(resultResponse.message)) {
            view?.onRetry()
        } else if (isFalseOrNull(resultResponse.login_status)) {
            view?.onMessage(resultResponse.message)
            view?.onDismiss2()
        } else {
            view?.onEmptyState()
            // Only the list request falls back to the empty layout.
            if (apiRequest.requestType == 5) view?.showCards(null)
        }
    }

    override fun onSuccessResponse(apiRequest: ApiRequest, resultResponse: ResultResponse<*>) {
        // When a redirect notification is handled, the method returns before touching the list
        // state.
        if (handleNotification(resultResponse.redirect_message_data, view)) return
        view?.onEmptyState()
        view?.hideRefresh()

        if (apiRequest.requestType == 5) {
            if (resultResponse.data != null) {
                // The list is stored first, so the screen shows the cached copy that other screens
                // also read.
                appCache.setMemberships(resultResponse.data as ArrayList<MembershipListFirstLogin>)
                view?.showCards(appCache.getMemberships())
            } else {
                // With no data, the earlier cached list is shown. If that is null too, showCards
                // displays the empty layout.
                view?.showCards(appCache.getMemberships())
            }
        }

        if (resultResponse.inapp_popup != null) {
            this.view?.onPopup(resultResponse.inapp_popup!!)
        }
    }

    /**
     * Used by swipe and the pull hint; it re-registers the listener because another screen may
     * have replaced it.
     */
    fun refresh() {
        ServiceUpdateListner.getInstance(activity!!).setListener(this)
        loadMemberships("sa")
    }

    /**
     * Hands the presenter to the adapter as its ViewCallback so that card taps reach
     * onItemUpdated.
     */
    fun asListener(): ViewCallback = this

}
