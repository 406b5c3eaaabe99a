/*
 * Loads a brand's offers for a NotificationView and routes the server's reply back to it.
 * loadOffers builds a GetOfferRequest and hands it to ServiceUpdateListner, with this presenter as
 * listener. The success and failure callbacks then drive the view's showOffers, popup, retry and
 * message methods. The same object also serves as the adapter's ViewCallback, turning offer-row
 * clicks into view events.
 */
package com.galretix.beta.offers3

import android.app.Activity
import android.view.View
import com.fashalot.R
import com.galretix.beta.base.ApiProgressListener
import com.galretix.beta.base.AppHelper
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.GetOfferRequest
import com.galretix.beta.model.OfferListData
import com.galretix.beta.model.OfferResponse
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.model.ViewOfferData
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.utils.AppUtils

class ProfilePresenter(private var notificationView: NotificationView?, private var activity:Activity?) : AppHelper(), ApiProgressListener, ViewCallback {


    /**
     * A null merchant is sent as a null brand_id, and category_id is always 0. Latitude and
     * longitude come from two separate createLoader calls.
     */
    fun loadOffers(merchant: Int?) {
        notificationView?.onRefresh()
        val userRequest = GetOfferRequest()
        userRequest.unique_id = AppUtils.helper?.getUniqueId(activity)
        userRequest.app_version = AppUtils.helper?.getAppVersion(activity)
        userRequest.os = AppUtils.helper?.os
        userRequest.version = AppUtils.helper?.version
        userRequest.customer_id = paymentCache?.user?.customer_id
        userRequest.auth_token = paymentCache?.user?.token
        userRequest.category_id=0
        userRequest.brand_id = merchant
        userRequest.latitude = createLoader(activity).getLatitude()
        userRequest.longitude = createLoader(activity).getLongitude()

        userRequest.city_id = appCache?.city?.id
        userRequest.area_id = appCache?.area?.id

        val request = ApiRequest()
        request.context = activity
        request.apiRequestData = userRequest
        // Request type for fetching offers
        request.requestType = 9
        request.listner = this
        ServiceUpdateListner.getInstance(activity)?.passData(request)
    }

    /**
     * Both loading hooks register this presenter as ServiceUpdateListner's listener. A null
     * activity makes the !! throw.
     */
    override fun onLoadingStart() {
        ServiceUpdateListner.getInstance(activity!!).setListener(this)
    }

    override fun onLoadingEnd() {
        ServiceUpdateListner.getInstance(activity!!).setListener(this)
    }

    /**
     * If handleNotification consumes the response, processing ends there and no offers or popup
     * are shown. For offers responses, the list is delivered only when login_status, status and
     * data all hold. Otherwise showOffers(null) puts the view in its empty state. Any in-app popup
     * is shown afterwards, whatever the request type.
     */
    override fun onSuccessResponse(request: ApiRequest, data: ResultResponse<*>) {

        if (handleNotification(data.redirect_message_data, notificationView))
            return


        if (request.requestType == 9) {
            val userRequest = request.apiRequestData as GetOfferRequest
            notificationView?.onEmptyState()
            if (data.login_status && data.status && data.data != null) {
                val offerResponse = data.data as (OfferResponse)

                val offerList = offerResponse.offerList

                notificationView?.showOffers(offerList)
            } else {
                notificationView?.showOffers(null)
            }

        }
        if (data.inapp_popup != null) {
            notificationView?.onPopup(data.inapp_popup ?: throw NullPointerException())

        }

    }

    /**
     * The popup comes first. A no-internet message then asks the view to retry, and a false or
     * null login status shows the message and dismisses the popup.
     */
    override fun onFailureResponse(request: ApiRequest, data: ResultResponse<*>) {

        if (data.inapp_popup != null) {
            notificationView?.onPopup(data.inapp_popup ?: throw NullPointerException())

        }

        if (isNoInternetError(data.message)) notificationView?.onRetry()

        else if (isFalseOrNull(data.login_status)) {
            notificationView?.onMessage(data?.message)
            notificationView?.onDismiss2()
        }

    }

    override fun onViewClicked(eventId: Int?, `object`: Any?, v: View?) {


    }

    /**
     * Other ids are ignored. For an offer row the object must be an OfferListData, and only its
     * offerId and brandId are passed on.
     */
    override fun onItemUpdated(id: Int, `object`: Any?) {
        // Forward offer clicks to the view as event 11
        if (id == R.id.offer_row) {
            val offer = `object` as OfferListData
            notificationView?.onItemUpdated(11, ViewOfferData().apply { offerId = offer.offerId; brandId = offer.brandId })
        }
    }

    /**
     * The fragment assigns this to its OfferAdapter as the listener.
     */
    val viewCallback: ViewCallback
        get() = this
}
