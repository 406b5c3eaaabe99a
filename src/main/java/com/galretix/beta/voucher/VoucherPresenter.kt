/*
 * Builds a voucher detail request from device data, the cached user's credentials and area and
 * city, and hands it to ServiceUpdateListner. Replies come back through the listener callbacks
 * into a VoucherView. Both loading callbacks register this presenter as the listener. Success
 * fills the detail screen and its labels; failure leads to a retry, a dismissal or an empty state
 * followed by leaving the screen.
 */
package com.galretix.beta.voucher

import android.app.Activity
import android.os.Handler
import android.view.View
import com.galretix.beta.base.ApiProgressListener
import com.galretix.beta.base.AppHelper
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.model.VoucherDetailResponse
import com.galretix.beta.model.VoucherModel
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.utils.AppUtils

class VoucherPresenter(view: VoucherView, val activity: Activity?) : AppHelper(), ApiProgressListener,
    ViewCallback {

    private val view: VoucherView? = view

    /**
     * voucherId is sent as given, even when null; customer_id and auth_token stay null when
     * paymentCache holds no user.
     */
    fun fetchVoucher(voucherId: Int?) {
        val model = VoucherModel()
        model.unique_id = AppUtils.getAndroidId(activity)
        model.app_version = AppUtils.getAppVersion(activity)
        model.os = AppUtils.getOs()
        model.version = AppUtils.getSdkVersion()
        model.customer_id = paymentCache.user?.customer_id
        model.auth_token = paymentCache.user?.token
        model.area_id = appCache.area?.id
        model.city_id = appCache.city?.id
        model.voucher_id = voucherId

        val request = ApiRequest()
        request.context = activity
        request.apiRequestData = model
        // voucher detail request
        request.requestType = 48
        view?.onRefresh()
        ServiceUpdateListner.getInstance(activity).passData(request)
    }

    override fun onLoadingStart() {
        // activity!! throws if the presenter was built with a null activity.
        ServiceUpdateListner.getInstance(activity!!).setListener(this)
    }

    override fun onLoadingEnd() {
        ServiceUpdateListner.getInstance(activity!!).setListener(this)
    }

    override fun onItemUpdated(position: Int, item: Any?) {

    }

    override fun onViewClicked(id: Int?, item: Any?, clickedView: View?) {

    }

    /**
     * The popup and message always show first, then exactly one branch picks the follow-up,
     * checked in order.
     */
    override fun onFailureResponse(request: ApiRequest, data: ResultResponse<*>) {
        if (data.inapp_popup != null) {
            view?.onPopup(data.inapp_popup!!)
        }
        view?.onMessage(data.message)
        when {
            isNoInternetError(data.message) -> {
                view?.onRetry()
            }
            // Reached only when the message is not a no-internet error.
            isFalseOrNull(data.login_status) -> {
                view?.onDismiss2()
            }
            else -> {
                view?.onEmptyState()
                // Leaves the screen after 600 ms; nothing happens if activity is null.
                Handler().postDelayed({
                    activity?.onBackPressed()
                }, 600)
            }
        }

    }

    override fun onSuccessResponse(request: ApiRequest, data: ResultResponse<*>) {
        // A notification that handleNotification reports as handled stops all further handling,
        // including the popup at the end.
        if (handleNotification(data.redirect_message_data, view)) return
        if (request.requestType == 48){
            // Runs for every reply of this type before the checks, so a reply that fails them
            // leaves only the empty state.
            view?.onEmptyState()
            if (data.login_status == true && data.status == true && data.data != null) {
                // The cast throws ClassCastException if data holds any other type.
                val response = data.data as VoucherDetailResponse
                view?.showVoucherDetail(response)
                view?.setExpiresOnText(data.static?.expires_on_display_text)
                view?.setTitle(data.static?.title)
                view?.setClaimsText(data.static?.claims_display_text)
                view?.setVoucherDetailsText(data.static?.voucher_details_display_text)
                view?.setHowToRedeemText(data.static?.how_to_redeem_display_text)
                view?.setVoucherButtonText(data.static?.voucher_button_text)
                // Kept in the shared appCache rather than the view; skipped when memberInfo is
                // null.
                appCache.memberInfo?.voucher_code_copy_text =
                    data.static?.voucher_code_copy_text
            }
        }
        // Shown for every request type, whatever the status.
        if (data.inapp_popup != null) {
            view?.onPopup(data.inapp_popup!!)
        }
    }
}
