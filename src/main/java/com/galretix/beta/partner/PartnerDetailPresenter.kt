/*
 * Loads a brand's partner membership details and passes the result to a PartnerDetailView.
 * requestPartnerDetails builds a PartnerDetailRequest from device, app, session and location data.
 * It posts that request as type 35 through the ServiceUpdateListner singleton, which returns
 * replies here once onLoadingStart has set this presenter as listener. A successful type 35 reply
 * shows the membership, then requests user details as type 33 and the card list. A failed reply
 * stops loading and shows the message and any popup, then retries, dismisses or navigates back.
 */
package com.galretix.beta.partner

import android.app.Activity
import android.os.Handler
import android.view.View
import com.galretix.beta.base.ApiProgressListener
import com.galretix.beta.base.AppHelper
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.BrandList
import com.galretix.beta.model.InAppPopup
import com.galretix.beta.model.PartnerDetailRequest
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.model.SubscribedMembershipResponse
import com.galretix.beta.model.UserDetailRequest
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.utils.AppUtils

class PartnerDetailPresenter(
    view: PartnerDetailView,
    var activity: Activity?) : AppHelper(), ApiProgressListener, ViewCallback  {

    private var view: PartnerDetailView? = view
    private var membership: SubscribedMembershipResponse? = null
    private var brand: BrandList? = null

    fun requestPartnerDetails(brand: BrandList?) {
        this.brand = brand
        var request = PartnerDetailRequest()
        request.unique_id = AppUtils.helper.getAndroidId(activity)
        request.app_version = AppUtils.helper.getAppVersion(activity)
        request.os = AppUtils.helper.getPlatformName()
        request.version = AppUtils.helper.getSdkVersion()
        request.customer_id = getPaymentCache().getUserResponse()?.customer_id
        request.auth_token = getPaymentCache().getUserResponse()?.token
        request.latitude = createLoader(activity).getLatitude()
        request.longitude = createLoader(activity).getLongitude()
        request.city = createLoader(activity).getLocality()
        request.brand_id = this.brand?.brand_id

        var apiRequest = ApiRequest()
        apiRequest.context = activity
        apiRequest.apiRequestData = request
        apiRequest.requestType = 35
        // onRefresh runs before passData so the shimmer is already showing by the time a reply can
        // arrive.
        view?.onRefresh()
        ServiceUpdateListner.getInstance(activity).passData(apiRequest)
    }

    override fun onLoadingStart() {
        // activity!! throws when the presenter was built with a null activity; both loading hooks
        // set this presenter as the listener again.
        ServiceUpdateListner.getInstance(activity!!).setListener(this)
    }

    override fun onLoadingEnd() {
        ServiceUpdateListner.getInstance(activity!!).setListener(this)
    }

    override fun onFailureResponse(request: ApiRequest, data: ResultResponse<*>) {
        view?.onEmptyState()
        view?.onMessage(data.message)
        if (data.inapp_popup != null)
            view?.onPopup(data.inapp_popup!!)
        // Example: a reply with login_status true and a message that is not a no-internet error
        // calls onBackPressed 600 ms later; with login_status false or null the popup is dismissed
        // instead.
        if (isNoInternetError(data.message))
            view?.onRetry()
        else {
            if (isFalseOrNull(data.login_status))
                view?.onDismiss2()
            else
                Handler().postDelayed({ activity?.onBackPressed() }, 600)
        }
    }

    override fun onSuccessResponse(request: ApiRequest, data: ResultResponse<*>) {
        // When handleNotification reports the reply as handled, the method returns before
        // onEmptyState and before any popup is shown.
        if (handleNotification(data.redirect_message_data, view))
            return
        if (request.requestType.equals(35)) {
            view?.onEmptyState()
            // The membership is shown only when login_status, status and a non-null payload all
            // hold; otherwise the details layout appears without new content.
            if (data.login_status && data.status && data.data != null) {
                val requestData: PartnerDetailRequest = request.apiRequestData as PartnerDetailRequest
                membership = (data.data as SubscribedMembershipResponse)
                view?.showMembership(membership)

                val userRequest = UserDetailRequest()
                userRequest.unique_id = AppUtils.helper.getAndroidId(activity)
                userRequest.app_version = AppUtils.helper.getAppVersion(activity)
                userRequest.os = AppUtils.helper.getPlatformName()
                userRequest.version = AppUtils.helper.getSdkVersion()
                userRequest.customer_id = getPaymentCache().getUserResponse()?.customer_id
                userRequest.auth_token = getPaymentCache().getUserResponse()?.token
                val userApiRequest = ApiRequest()
                userApiRequest.context = activity
                userApiRequest.apiRequestData = userRequest
                userApiRequest.requestType = 33
                ServiceUpdateListner.getInstance(activity).passData(userApiRequest)
                ServiceUpdateListner.getInstance(activity).callCardList(activity)
            }
        }
        // This popup check runs for any request type that reaches this method, not only type 35.
        if (data.inapp_popup != null)
            view?.onPopup(data.inapp_popup!!)
    }

    override fun onViewClicked(id: Int?, data: Any?, view: View?) {

    }

    override fun onItemUpdated(id: Int, data: Any?) {

    }
}
