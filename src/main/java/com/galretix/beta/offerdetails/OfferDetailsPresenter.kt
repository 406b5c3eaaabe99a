/*
 * Builds the offer-details request for a view that implements OfferActions and turns the response
 * into calls on that view. requestOfferDetails registers the presenter with ServiceUpdateListner,
 * then fills in device info, the stored user, offer ids, coordinates and the cached area and city.
 * It calls onRefresh on the view and sends a request of type 11. The response handlers also cast
 * the view to NotificationListener, so the view must implement that interface as well; otherwise
 * the cast throws. Both handlers show an in-app popup when the response carries one.
 */
package com.galretix.beta.offerdetails

import android.app.Activity
import android.os.Handler
import com.galretix.beta.base.ApiProgressListener
import com.galretix.beta.base.AppHelper
import com.galretix.beta.base.NotificationListener
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.OfferDetails
import com.galretix.beta.model.OfferDetailsRequest
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.model.UserResponse
import com.galretix.beta.model.ViewOfferData
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.utils.AppUtils

class OfferDetailsPresenter(view: OfferActions, activity: Activity?) : AppHelper(),
    ApiProgressListener {
    private var view: OfferActions? = view
    private var activity: Activity? = activity

    /**
     * A null data leaves offer_id, brand_id and push_message_identifier null in the request.
     */
    fun requestOfferDetails(data: ViewOfferData?) {
        ServiceUpdateListner.getInstance(activity!!).setListener(this)
        val request = OfferDetailsRequest()
        request.unique_id = AppUtils.helper.getAndroidId(activity as Activity)
        request.app_version = AppUtils.helper.getAppVersion(activity as Activity)
        request.os = AppUtils.helper.getPlatformName()
        request.push_message_identifier = data?.push_message_identifier
        request.version = AppUtils.helper.getSdkVersion()
        val response: UserResponse? = paymentCache.user
        request.customer_id = response?.customer_id
        val response1: UserResponse? = paymentCache.user
        request.auth_token = response1?.token
        request.offer_id = data?.offerId
        request.brand_id = data?.brandId
        request.latitude = createLoader(activity as Activity).getLatitude()
        request.longitude = createLoader(activity as Activity).getLongitude()
        // area_id and city_id are null when no area or city is cached.
        val location = appCache.area
        request.area_id = location?.id
        val location1 = appCache.city
        request.city_id = location1?.id
        val apiRequest = ApiRequest()
        apiRequest.context = activity
        apiRequest.apiRequestData = request
        // request type of the offer details call
        apiRequest.requestType = 11
        // The view is told to refresh before the request is sent. The !! means a null view throws
        // before anything goes out.
        view!!.onRefresh()
        ServiceUpdateListner.getInstance(activity as Activity).passData(apiRequest)
    }

    /**
     * Re-registers the presenter as the listener when loading starts and ends, so responses keep
     * reaching it.
     */
    override fun onLoadingStart() {
        ServiceUpdateListner.getInstance(activity!!).setListener(this)
    }

    override fun onLoadingEnd() {
        ServiceUpdateListner.getInstance(activity!!).setListener(this)
    }

    fun getActivity(): Activity? {
        return activity
    }

    /**
     * The popup is shown first. Then exactly one branch runs. Example: a no-internet message calls
     * only onRetry. A false or null login_status shows the message and calls onDismiss2. Any other
     * failure shows the empty state and message, then goes back.
     */
    override fun onFailureResponse(requestType: ApiRequest, resultResponse: ResultResponse<*>) {
        if (resultResponse.inapp_popup != null) {
            val listener = view as NotificationListener?
            listener?.onPopup(resultResponse.inapp_popup!!)
        }
        if (isNoInternetError(resultResponse.message)) {
            val progressListener = view as NotificationListener?
            progressListener?.onRetry()
        } else if (isFalseOrNull(resultResponse.login_status)) {
            val progressListener = view as NotificationListener?
            progressListener?.onMessage(resultResponse.message)
            progressListener?.onDismiss2()
        } else {
            val progressListener = view as NotificationListener?
            progressListener?.onEmptyState()
            progressListener?.onMessage(resultResponse.message)
            // Handler() binds to the calling thread's looper. The back press runs 500 ms later, on
            // whatever activity getActivity returns at that moment.
            val handler = Handler()
            handler.postDelayed(Runnable {
                getActivity()?.onBackPressed()
            }, 500)
        }
    }

    override fun onSuccessResponse(requestType: ApiRequest, resultResponse: ResultResponse<*>) {
        // When handleNotification consumes the redirect data, the method returns at once, so no
        // details are bound and no popup is shown.
        if (handleNotification(
                resultResponse.redirect_message_data,
                view as NotificationListener?
            )
        )
            return

        when (requestType.requestType) {
            11 -> {
                (view as? NotificationListener)?.onEmptyState()
                if (resultResponse.login_status && resultResponse.status) {
                    if (resultResponse.data != null) {
                        val data = resultResponse.data as OfferDetails
                        view?.showOfferDetails(data)
                        // Each static text is passed even when static is null; the view methods
                        // then receive null.
                        view?.openUrl(resultResponse.static?.title)
                        view?.showImage(resultResponse.static?.expires_on_display_text)
                        view?.showMessage(resultResponse.static?.claims_display_text)
                        view?.openScreen(resultResponse.static?.offer_details_display_text)
                        view?.showBrand(resultResponse.static?.how_to_redeem_display_text)
                        view?.setButtonEnabled(data.button_text,data.show_button)
                    } else {
                        // A successful response without data clears the view with null, shows the
                        // server message and goes back immediately.
                        view?.showOfferDetails(null)
                        (view as? NotificationListener)?.onMessage(resultResponse.message)
                        activity?.onBackPressed()
                    }
                }
            }
        }

        // The popup check runs after type-11 handling, even when that handling has already pressed
        // back.
        if (resultResponse.inapp_popup != null) {
            val listener = view as NotificationListener?
            listener?.onPopup(resultResponse.inapp_popup!!)
        }
    }
}
