/*
 * Drives the offer list screen by sending offer requests and turning their replies into calls on
 * OfferListView. refreshOffers and searchOffers each build a GetOfferRequest tagged with request
 * type 9 and pass it to ServiceUpdateListner. Replies come back through onSuccessResponse or
 * onFailureResponse. A successful type-9 reply stores its request in offerRequest, and
 * loadNextPage re-sends that same object with its page raised, so all paging state lives in that
 * one instance. Taps on offer rows arrive through onItemUpdated and open a notification, the offer
 * detail or a web page.
 */
package com.galretix.beta.i.offers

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
import com.galretix.beta.model.WebViewRequest
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.utils.AppUtils
import com.galretix.beta.utils.DialogManager

class OfferListPresenter(view: OfferListView, activity: Activity?) : AppHelper(), ApiProgressListener, ViewCallback {
    private var view: OfferListView? = view
    private var activity: Activity? = activity
    /**
     * Request of the last successful type-9 reply; loadNextPage raises its page, onFailureResponse
     * lowers it, and it stays null until the first success.
     */
    private var offerRequest: GetOfferRequest? = null

    override fun onLoadingStart() {

    }

    override fun onLoadingEnd() {
        // Registers this presenter as the listener again once loading ends; activity must not be
        // null at this point.
        ServiceUpdateListner.getInstance(activity!!).setListener(this)
    }

    override fun onItemUpdated(id: Int, item: Any?) {
        // Only offer row taps are handled, and their item must be an OfferListData or the cast
        // throws.
        if (id == R.id.offer_row) {
            view?.hideProgress()


            val offerListData = item as OfferListData
            // A redirect message takes precedence over any redirect URL.
            if (AppUtils.helper.toNotificationMessage(offerListData.redirect_message_data) != null) {
                val redirectViewOffer = AppUtils.helper.toNotificationMessage(offerListData.redirect_message_data)
                view?.onNotification(redirectViewOffer!!)
            } else {
                val redirectScreenUrl = offerListData.redirect_screen_url
                // With a null or empty URL, the offer and brand ids go to the detail screen; any
                // non-empty URL opens a web view titled with the offer title instead.
                if (redirectScreenUrl.isNullOrEmpty()) {
                    val viewOfferData = ViewOfferData()
                    viewOfferData.offerId = offerListData.offerId
                    viewOfferData.brandId = offerListData.brandId
                    viewOfferData.redirect_screen_id = offerListData.redirect_screen_id
                    viewOfferData.redirect_screen_url = offerListData.redirect_screen_url
                    view?.openOfferDetail(viewOfferData)
                } else {
                    val webViewRequest = WebViewRequest(offerListData.title, offerListData.redirect_screen_url!!)
                    view?.openWebView(6, webViewRequest)
                }
            }
        }
    }

    fun refreshOffers() {
        ServiceUpdateListner.getInstance(activity).setListener(this)
        view?.showRefreshing()
        view?.showLoadingState();
        // Fills the device, app, user, location, area and city fields; unlike searchOffers, no
        // query is set here.
        val request = GetOfferRequest()
        request.unique_id = AppUtils.helper.getAndroidId(activity as Activity)
        request.app_version = AppUtils.helper.getAppVersion(activity as Activity)
        request.os = AppUtils.helper.platformName
        request.version = AppUtils.helper.sdkVersion
        request.customer_id = paymentCache.user?.customer_id
        request.auth_token = paymentCache.user?.token
        request.latitude = createLoader(activity as Activity).getLatitude()
        request.longitude = createLoader(activity as Activity).getLongitude()
        request.area_id = appCache.area?.id
        request.city_id = appCache.city?.id

        val apiRequest = ApiRequest()
        apiRequest.context = activity
        apiRequest.apiRequestData = request
        apiRequest.requestType = 9
        apiRequest.listner = this
        ServiceUpdateListner.getInstance(activity as Activity).passData(apiRequest)
    }

    fun searchOffers(query: String?) {
        ServiceUpdateListner.getInstance().setListener(this)
        val request = GetOfferRequest()
        request.unique_id = AppUtils.helper.getAndroidId(activity as Activity)
        request.app_version = AppUtils.helper.getAppVersion(activity as Activity)
        request.os = AppUtils.helper.platformName
        request.version = AppUtils.helper.sdkVersion
        request.q = query
        // Page 1 makes a successful reply take the first-page branch, which replaces the list and
        // passes the query to showSearchResults.
        request.page = 1
        request.customer_id = paymentCache.user?.customer_id
        request.auth_token = paymentCache.user?.token

        val apiRequest = ApiRequest()
        apiRequest.context = activity
        apiRequest.apiRequestData = request
        apiRequest.requestType = 9
        ServiceUpdateListner.getInstance(activity as Activity).passData(apiRequest)
    }

    /**
     * When handleNotification reports true, nothing else runs, not even the popup check; otherwise
     * type-9 replies update the list, and an in-app popup is shown for any request type.
     */
    override fun onSuccessResponse( request: ApiRequest, data: ResultResponse<*>) {
        if (handleNotification(data.redirect_message_data, view)) {
            return
        }

        if (request.requestType == 9) {
            DialogManager.dismiss()
            offerRequest = request.apiRequestData as GetOfferRequest
            // A null payload shows the empty state on page 1, but on a later page it keeps the
            // shown offers and reports data.message as an error.
            if (data.data == null) {
                view?.showLoadingIndicator()
                if (offerRequest!!.page == 1) {
                    view?.showLoadingState()
                    view?.hideOfferList()
                    view?.showNoOffers()
                } else {
                    view?.hideProgress()
                    view?.onError(data.message)
                }
            } else {
                val response = data.data as OfferResponse
                if (offerRequest!!.page == 1) {
                    view?.showLoadingIndicator()
                    val allOffers = response.offerList?.allOffer
                    // Example: a page-1 reply with three offers clears the list and shows those
                    // three; an empty or missing list shows the no-offers state instead.
                    if (allOffers != null && !allOffers.isEmpty()) {
                        view?.clearOffers()
                        view?.hideRefreshing()
                        view?.showOfferList()
                        view?.showSearchResults(allOffers,offerRequest!!.q)
                    } else {
                        view?.hideOfferList()
                        view?.showNoOffers()
                        view?.hideProgress()
                    }
                } else {
                    // Later pages append only non-empty lists, so an empty page leaves the current
                    // list unchanged.
                    val allOffers = response.offerList?.allOffer
                    if (allOffers != null && !allOffers.isEmpty()) {
                        view?.appendOffers(allOffers)
                    }
                    view?.hideProgress()
                }
            }
        }
        if (data.inapp_popup != null) {
            view?.onPopup(data.inapp_popup!!)
        }
    }

    /**
     * Every failure first sets the empty state and dismisses the dialog. A no-internet message
     * then asks for a retry. A false or null login status shows the message and calls onDismiss2.
     * Anything else, for type 9, shows the no-offers state.
     */
    override fun onFailureResponse( request: ApiRequest, data: ResultResponse<*>) {
        // A failed next page steps the stored request back, so the next call asks for it again.
        if (request.requestType == 9 && request.apiRequestData === offerRequest)
            // The identity check matches only the object that loadNextPage re-sent, so a failed
            // refresh or search, which carries a new request object, leaves the page unchanged.
            offerRequest?.page = offerRequest?.page!! - 1
        view?.onEmptyState()
        DialogManager.dismiss()
        if(data.inapp_popup != null){
            view?.onPopup(data.inapp_popup!!)
        }
        if (isNoInternetError(data.message)) {
            view?.onRetry()
        } else if (isFalseOrNull(data.login_status)) {
            view?.onMessage(data.message)
            view?.onDismiss2()
        } else {
            if (request.requestType == 9) {
                view?.hideOfferList()
                view?.showLoadingIndicator()
                view?.showNoOffers()
            }
        }
    }

    /**
     * Needs a prior successful type-9 reply: while offerRequest is null, the not-null assertion
     * below throws.
     */
    fun loadNextPage() {
        // Increments the stored request in place: from page 1 the next call asks for page 2, and
        // a failed reply steps it back.
        offerRequest?.page = offerRequest?.page?.plus(1)!!
        // Re-sending the stored object itself, rather than a copy, is what lets the identity check
        // in onFailureResponse find it.
        val request = ApiRequest()
        request.context = activity
        request.apiRequestData = offerRequest!!
        request.requestType = 9
        ServiceUpdateListner.getInstance(activity!!).setListener(this)
        ServiceUpdateListner.getInstance(activity as Activity).passData(request)
    }

    override fun onViewClicked(id: Int?, item: Any?, v: View?) {
    }

    /**
     * Returns this presenter typed as ViewCallback, whose onItemUpdated handles offer row taps.
     */
    fun asListener(): ViewCallback {
        return this
    }
}
