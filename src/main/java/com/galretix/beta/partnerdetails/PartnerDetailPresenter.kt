/*
 * Fetches a brand's partner details for the screen. fetchPartnerDetail builds a request from
 * device info, the stored user's id and token, location from createLoader and the brand id. It
 * sends the request as type 34 through ServiceUpdateListner and shows the loading state. Responses
 * arrive only after onLoadingStart or onLoadingEnd has set this presenter as the listener.
 * onSuccessResponse and onFailureResponse then drive the view.
 */
package com.galretix.beta.partnerdetails

import android.app.Activity
import android.os.Handler
import android.view.View
import com.galretix.beta.base.ApiProgressListener
import com.galretix.beta.base.AppHelper
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.BrandList
import com.galretix.beta.model.PartnerDetail
import com.galretix.beta.model.PartnerDetailRequest
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.utils.AppUtils

class PartnerDetailPresenter(view: PartnerDetailView, val activity: Activity?) : AppHelper(), ApiProgressListener, ViewCallback {

    /**
     * The view is held as nullable, so each callback into it is skipped when it is null.
     */
    private var view: PartnerDetailView? = view

    private var brandList: BrandList? = null
    /**
     * The detail from the most recent successful type 34 response is kept here.
     */
    private var partnerDetail: PartnerDetail? = null

    fun fetchPartnerDetail(brandList: BrandList?) {

        this.brandList = brandList
        val request: PartnerDetailRequest? = PartnerDetailRequest()

        request?.unique_id = AppUtils.helper.getAndroidId(activity)
        request?.app_version = AppUtils.helper.getAppVersion(activity)
        request?.os = AppUtils.helper.getPlatformName()
        request?.version = AppUtils.helper.getSdkVersion()

        request?.customer_id = paymentCache.getUserResponse()?.customer_id
        request?.auth_token = paymentCache.getUserResponse()?.token

        request?.latitude = createLoader(activity).getLatitude()
        request?.longitude = createLoader(activity).getLongitude()
        request?.city = createLoader(activity).getLocality()

        request?.brand_id = brandList?.brand_id

        val apiRequest = ApiRequest()
        apiRequest?.context = activity
        apiRequest?.apiRequestData = request
        // Type 34 must match the branch in onSuccessResponse; changing one without the other
        // leaves the response unhandled and the shimmer running.
        apiRequest?.requestType = 34

        view?.showLoading()

        ServiceUpdateListner.getInstance(activity).passData(apiRequest)
    }

    // Both lifecycle hooks (re)register this presenter for API responses
    override fun onLoadingStart() {
        // activity!! throws if the presenter was created with a null activity.
        ServiceUpdateListner.getInstance(activity!!).setListener(this)
    }

    override fun onLoadingEnd() {
        ServiceUpdateListner.getInstance(activity!!).setListener(this)
    }

    override fun onItemUpdated(position: Int, data: Any?) {

    }

    override fun onSuccessResponse(request: ApiRequest, data: ResultResponse<*>) {

        // When handleNotification returns true, handling stops here, so neither hideLoading nor
        // the popup runs.
        if (handleNotification(data.redirect_message_data, view))
            return

        when (request.requestType) {

            34 -> {


                view?.hideLoading()
                // Loading is hidden even when this check fails, so a response with false status
                // leaves the content unfilled.
                if (data.login_status && data.status && data.data != null) {
                    val request = request.apiRequestData as PartnerDetailRequest

                    partnerDetail = data.data as PartnerDetail
                    view?.showBrandDetail(partnerDetail?.brandDetail)
                }
            }


        }

        // The popup is shown after any handled request type, including types that match no branch.
        if (data.inapp_popup != null) {
            view?.onPopup(data.inapp_popup!!)
        }
    }

    override fun onFailureResponse(request: ApiRequest, data: ResultResponse<*>) {

        // The failure path checks in order: no-internet error, then a false or null login_status,
        // then everything else.
        view?.onEmptyState()

        if (data.inapp_popup != null)
            view?.onPopup(data.inapp_popup!!)

        view?.onMessage(data.message)
        if (isNoInternetError(data.message)) {
            view?.onRetry()
        } else if (isFalseOrNull(data.login_status)) {
            view?.onDismiss2()
        } else {
            view?.hideLoading()
            // Leave the screen shortly after showing the failure message
            Handler().postDelayed({
                activity?.onBackPressed()
            }, 600)
        }

    }

    override fun onViewClicked(id: Int?, data: Any?, view: View?) {
    }


}
