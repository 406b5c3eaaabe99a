/*
 * Builds a card-details request from device data, the cached user session, area, city and
 * location, sends it through the ServiceUpdateListner singleton and turns the answer into calls on
 * GiftCardDetailsView. The presenter puts itself in as that singleton's listener in onLoadingStart
 * and onLoadingEnd, and results come back through onSuccessResponse or onFailureResponse. The last
 * parsed card details are kept in cardDetails.
 */
package com.galretix.beta.additionalcard

import android.app.Activity
import android.os.Handler
import android.view.View
import com.galretix.beta.base.ApiProgressListener
import com.galretix.beta.base.AppHelper
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.MyAdditionalCardDetailsRespo
import com.galretix.beta.model.MyGiftCardDetailsReq
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.utils.AppUtils

class AdditionalCardPresenter(view: GiftCardDetailsView, val activity: Activity?
) : AppHelper(), ApiProgressListener,
                                                                                       ViewCallback {
    private var view: GiftCardDetailsView? = view
    private var cardDetails: MyAdditionalCardDetailsRespo? = null

    /**
     * Both arguments are copied onto the request unchanged, null included; latitude, longitude and
     * locality each come from a separate createLoader(activity) call, and the view is put into its
     * refresh state before the request is handed off.
     */
    fun sendCardDetailsRequest(transactionId :String? ,cardNumber:String?) {
        val req = MyGiftCardDetailsReq()
        req.unique_id = AppUtils.getAndroidId(activity)
            req.app_version =AppUtils.getAppVersion(activity)
            req.os = AppUtils.platformName
            req.version = AppUtils.getSdkVersion()
            req.customer_id = paymentCache.user?.customer_id
            req.auth_token = paymentCache.user?.token
            req.latitude = createLoader(activity).getLatitude()
            req.longitude = createLoader(activity).getLongitude()
            req.area_id = appCache.area?.id
            req.city_id = appCache.city?.id

            req.city = createLoader(activity).getLocality()
            req.transaction_id = transactionId
            req.cardnumber = cardNumber
        val request = ApiRequest()
        view?.onRefresh()
        request.context = activity
        request.apiRequestData = req
        // request type of the additional card details call
        request.requestType = 41
        ServiceUpdateListner.getInstance(activity).passData(request)
    }

    /**
     * Both loading callbacks register this presenter as the singleton's listener; activity is
     * forced non-null here, so a null activity throws.
     */
    override fun onLoadingStart() {
        val context = activity!!
        ServiceUpdateListner.getInstance(context).setListener(this)
    }

    override fun onLoadingEnd() {
        val context =activity!!
        ServiceUpdateListner.getInstance(context).setListener(this)
    }

    /**
     * Any popup is shown first, then the message, then exactly one outcome: a no-internet message
     * asks for a retry, a false or null login_status dismisses, and anything else shows the empty
     * state and presses back after 600 ms.
     */
    override fun onFailureResponse(request: ApiRequest, data: ResultResponse<*>) {
        if (data.inapp_popup != null) {
            if (view != null) {
                view?.onPopup(data.inapp_popup!!)
            }
        }
        view?.onMessage(data.message)
        if (isNoInternetError(data.message)) {
            view?.onRetry()
        } else if (isFalseOrNull(data.login_status)) {
            view?.onDismiss2()
        } else {
            view?.onEmptyState()
            // The activity is checked again when the delayed task runs, not when it is posted.
            Handler().postDelayed({ if (activity != null) activity!!.onBackPressed() }, 600)
        }
    }

    /**
     * If handleNotification consumes the redirect data, nothing below runs, not even the popup.
     */
    override fun onSuccessResponse(request: ApiRequest, data: ResultResponse<*>) {
        if (handleNotification(data.redirect_message_data, view)) {
            return
        }

        // Only the type set in sendCardDetailsRequest is parsed; the empty state is shown even
        // when the checks below fail, and data must really be MyAdditionalCardDetailsRespo or the
        // cast throws.
        if (request.requestType == 41) {
            view?.onEmptyState()

            if (data.login_status && data.status && data.data != null) {
                cardDetails = data.data as MyAdditionalCardDetailsRespo
                view?.showCardDetails(cardDetails!!)
            }
        }

        // Runs for every request type that reaches this point.
        if (data.inapp_popup != null) {
            if (view != null) {
                view?.onPopup(data.inapp_popup!!)
            }
        }
    }



    override fun onViewClicked(integer: Int?, o: Any?, view: View?) {
    }
    override fun onItemUpdated(i: Int, o: Any?) {

    }
}
