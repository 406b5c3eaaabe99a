/*
 * Fetches the first page of invoices for the cached user and maps the result onto an InvoiceView.
 * onLoadingEnd registers this presenter with ServiceUpdateListner and passes the request on.
 * onSuccessResponse and onFailureResponse then set the view state, and onItemUpdated turns an item
 * event into a download.
 */
package com.galretix.beta.invoice

import android.app.Activity
import android.view.View
import com.fashalot.R
import com.galretix.beta.base.ApiProgressListener
import com.galretix.beta.base.AppHelper
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.InvoiceRequest
import com.galretix.beta.model.InvoiceResponse
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.utils.AppUtils

class InvoicePresenter(view: InvoiceView, private val activity: Activity?) : AppHelper(), ApiProgressListener, ViewCallback {

    private val view: InvoiceView? = view

    override fun onViewClicked(flag: Int?, data: Any?, clickedView: View?) {

    }

    override fun onLoadingStart() {

    }

    override fun onLoadingEnd() {
        ServiceUpdateListner.getInstance().setListener(this)
        val request: InvoiceRequest = InvoiceRequest()
        // activity must be non-null from here on, because each cast to Activity throws if it is
        // null.
        request.unique_id = AppUtils.helper.getAndroidId(activity as Activity)
        request.app_version = AppUtils.helper.getAppVersion(activity as Activity)
        request.os = AppUtils.helper.getPlatformName()
        request.version = AppUtils.helper.getSdkVersion()
        request.customer_id = appCache.user?.customer_id
        request.auth_token = appCache.user?.token
        request.page = 1
        val apiRequest = ApiRequest()
        apiRequest.context = activity
        apiRequest.apiRequestData = request
        // onSuccessResponse checks for this same type value to recognise the invoice-list reply.
        apiRequest.requestType = 22

        // Puts the view into its loading state before the request goes out.
        view?.onRefresh()

        ServiceUpdateListner.getInstance(activity as Activity).passData(apiRequest)
    }

    override fun onItemUpdated(event: Int, item: Any?) {
        if (event == R.id.invoice) {
            // item must be a non-null InvoiceResponse for this event, or the cast throws.
            val invoice = item as InvoiceResponse
            view?.showInvoiceDownload(invoice)
        }
    }

    override fun onFailureResponse(request: ApiRequest, data: ResultResponse<*>) {
        if (data.inapp_popup != null) {
            view?.onPopup(data.inapp_popup!!)
        }

        // Exactly one branch runs, while the popup above and the message below are shown in every
        // case.
        if (isNoInternetError(data.message)) {
            view?.onRetry()
        } else if (isFalseOrNull(data.login_status)) {
            view?.onSessionExpired()
        } else {
            // Hides the loading state, and the null list then makes the view show its empty
            // layout.
            view?.onEmptyState()

            view?.showInvoiceList(null)
        }

        view?.onMessage(data.message)

    }

    override fun onSuccessResponse(request: ApiRequest, data: ResultResponse<*>) {
        // A handled notification ends processing here, which skips both the list and the popup
        // below.
        if (handleNotification(data.redirect_message_data, view)) return

        if (request.requestType == 22) {
            view?.onEmptyState()

            // If any check fails, the loading state is still hidden but neither the list nor the
            // empty layout is updated.
            if (data.login_status && data.status && data.data != null) {
                view?.showInvoiceList(data.data as ArrayList<InvoiceResponse>)
            }
        }

        if (data.inapp_popup != null) {
            view?.onPopup(data.inapp_popup!!)
        }

    }

    fun asListener(): ViewCallback {
        return this
    }


}
