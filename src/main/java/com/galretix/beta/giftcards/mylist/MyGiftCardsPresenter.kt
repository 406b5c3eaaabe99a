/*
 * Fetches the gift card list for a MyGiftCardsView and turns the service's replies into view
 * calls. onLoadingStart and onLoadingEnd register it with the ServiceUpdateListner singleton.
 * requestGiftCards builds a GiftCardReq from device, user, location and area data and passes it on
 * as request type 40. Replies come back through the ApiProgressListener methods, and adapter row
 * clicks arrive through ViewCallback's onItemUpdated.
 */
package com.galretix.beta.giftcards.mylist

import android.app.Activity
import android.content.Context
import android.view.View
import com.fashalot.R
import com.galretix.beta.base.ApiProgressListener
import com.galretix.beta.base.AppHelper
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.GiftCardListResponse
import com.galretix.beta.model.GiftCardReq
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.utils.AppUtils

import java.util.ArrayList

class MyGiftCardsPresenter(private var view: MyGiftCardsView, private var activity: Activity?) :AppHelper(),ApiProgressListener, ViewCallback {
    override fun onLoadingStart() {
        // activity!! throws if the presenter was built with a null activity.
        ServiceUpdateListner.getInstance(activity!!).setListener(this)
    }

    override fun onLoadingEnd() {
        ServiceUpdateListner.getInstance(activity!!).setListener(this)
    }

    /**
     * Only clicks on the row background are forwarded, with code 34 and the clicked object; other
     * ids are ignored.
     */
    override fun onItemUpdated(id: Int, `object`: Any?) {
        when (id) {
            R.id.layout_background_gift_list_row -> {
                view.onEvent(
                    34,
                    `object`
                )
            }
        }
    }


    override fun onViewClicked(event: Int?, data: Any?, view: View?) {

    }

    fun requestGiftCards() {
        var request = GiftCardReq()
        request.unique_id = AppUtils.helper.getUniqueId(activity)
        request.app_version = AppUtils.helper.getAppVersion(activity as Context?)
        request.os = AppUtils.helper.getOs()
        request.version = AppUtils.helper.getVersion()
        // Customer id and token stay null when no user is cached.
        request.customer_id = paymentCache.getUser()?.customer_id
        request.auth_token = paymentCache.getUser()?.token
        // createLoader is called once for each coordinate.
        request.latitude = createLoader(activity).getLatitude()
        request.longitude = createLoader(activity).getLongitude()
        request.area_id = appCache.getArea()?.id
        request.city_id = appCache.getCity()?.id

        val apiRequest = ApiRequest()
        apiRequest.context = activity
        apiRequest.apiRequestData = request
        // request type of the gift card list call
        apiRequest.requestType = 40
        // The shimmer starts before the request is handed on.
        view.onRefresh()
        ServiceUpdateListner.getInstance(activity).passData(apiRequest)

    }

    /**
     * Any popup is shown first. Then exactly one branch runs, in order: no-internet leads to
     * retry; login_status false or null leads to message and dismiss; anything else leads to the
     * empty state. A no-internet message with a null login_status therefore only retries.
     */
    override fun onFailureResponse(request: ApiRequest, data: ResultResponse<*>) {
        if (data.inapp_popup != null) {
            view.onPopup(data.inapp_popup!!)
        }
        if (isNoInternetError(data.message)) {
            view.onRetry()
        } else if (isFalseOrNull(data.login_status)) {
            view.onMessage(data.message)
            view.onDismiss2()
        } else {
            view.showGiftCards(null)
            view.onEmptyState()
        }
    }

    override fun onSuccessResponse(request: ApiRequest, data: ResultResponse<*>) {
        // When handleNotification returns true, the method stops early, so the shimmer is not
        // stopped here.
        if (handleNotification(data.redirect_message_data, view)) {
            return
        }
        view.onEmptyState()
        // Only type 40 replies touch the list; other replies only stop the shimmer and may show a
        // popup.
        if (request.requestType == 40) {
            if (data.data != null) {
                view.showGiftCards(data.data as ArrayList<GiftCardListResponse>)
            } else
                view.showGiftCards(null)

        }
        if (data.inapp_popup != null) {
            view.onPopup(data.inapp_popup!!)
        }
    }

    /**
     * Exposes the presenter as a ViewCallback so the fragment can set it as the adapter's click
     * listener.
     */
    fun asBaseView(): ViewCallback {
        return this
    }
}
