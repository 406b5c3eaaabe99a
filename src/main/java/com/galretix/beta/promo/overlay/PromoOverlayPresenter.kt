/*
 * Drives a promo code overlay. It turns a web view request into a URL to show, and it sends three
 * kinds of API requests. Each request is stamped with device details and the cached user's id and
 * token, then passed to ServiceUpdateListner with the shared listener as its callback. Responses
 * come back to that listener, which applies notifications first. For request type 65 it then fills
 * the view's top bar, header and code list, and for any request it finally offers an in-app popup.
 */
package com.galretix.beta.promo.overlay

import android.app.Activity
import com.galretix.beta.base.ApiProgressListener
import com.galretix.beta.base.AppHelper
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.PromoList
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.model.StoreLogReq
import com.galretix.beta.model.UploadFile
import com.galretix.beta.model.WebViewRequest
import com.galretix.beta.model.htmlRedirectRq
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.utils.AppUtils
import com.galretix.beta.utils.DialogManager

/**
 * Every send method casts activity to a non-null Activity, so it must be set before any of them is
 * called.
 */
class PromoOverlayPresenter(private var view: PromoOverlayView, private var activity: Activity?) : AppHelper() {
    fun handleWebViewRequest(webViewData: WebViewRequest?) {
        val url = webViewData?.url
        // An empty string is treated the same as a missing URL or a null request, and both show
        // the message instead.
        if (!url.isNullOrEmpty()) {
            view.showUrl(url)
        } else {
            view.onMessage("No Url Found")
        }
    }

    /**
     * Unlike the other two send methods, this one also records brandId, and its response is the
     * only one the listener turns into overlay content.
     */
    fun sendStoreLog(requestUrl: String?, brandId: String?) {
        val request = ApiRequest()
        val req = StoreLogReq()
        req.unique_id = AppUtils.helper.getAndroidId(activity as Activity)
        req.app_version = AppUtils.helper.getAppVersion(activity as Activity)
        req.os = AppUtils.helper.getPlatformName()
        req.version = AppUtils.helper.getSdkVersion()
        req.brand_id = brandId
        req.customer_id = paymentCache.user?.customer_id
        req.auth_token = paymentCache.user?.token
        req.access_url = requestUrl
        request.context = activity
        request.apiRequestData = req
        request.requestType = 65
        request.listner = this.listener
        ServiceUpdateListner.getInstance(activity as Activity).passData(request)
    }

    /**
     * The device and user fields are written into the caller's own UploadFile object, so the
     * caller sees them set after the call.
     */
    fun sendUpload(req: UploadFile) {
        val request = ApiRequest()
        req.unique_id = AppUtils.helper.getAndroidId(activity as Activity)
        req.app_version = AppUtils.helper.getAppVersion(activity as Activity)
        req.os = AppUtils.helper.getPlatformName()
        req.version = AppUtils.helper.getSdkVersion()
        req.customer_id = paymentCache.user?.customer_id
        req.auth_token = paymentCache.user?.token
        request.context = activity
        request.apiRequestData = req
        request.requestType = 68
        request.listner = this.listener
        ServiceUpdateListner.getInstance(activity as Activity).passData(request)
    }

    /**
     * The HTML output is sent in access_url, the same field sendStoreLog uses for the requested
     * URL.
     */
    fun sendHtmlRedirect(htmlOutput: String) {
        val request = ApiRequest()
        val req = htmlRedirectRq()
        req.unique_id = AppUtils.helper.getAndroidId(activity as Activity)
        req.app_version = AppUtils.helper.getAppVersion(activity as Activity)
        req.os = AppUtils.helper.getPlatformName()
        req.version = AppUtils.helper.getSdkVersion()
        req.customer_id = paymentCache.user?.customer_id
        req.auth_token = paymentCache.user?.token
        req.access_url = htmlOutput
        request.context = activity
        request.apiRequestData = req
        request.requestType = 69
        request.listner = this.listener
        ServiceUpdateListner.getInstance(activity as Activity).passData(request)
    }

    /**
     * Built once with the presenter and set as listner on every request, so all three request
     * types share these callbacks.
     */
    val listener: ApiProgressListener = object : ApiProgressListener {
            override fun onLoadingStart() {

            }

            override fun onLoadingEnd() {

            }

            override fun onSuccessResponse(request: ApiRequest, data: ResultResponse<*>) {
                // When handleNotification reports that it dealt with the redirect message, the
                // rest of the response, popup included, is not applied.
                if (handleNotification(data.redirect_message_data, view)) {
                    return
                }
                // request type 65 answers with the promo code list
                if (request.requestType == 65) {
                    // The copy texts are stored before the list is shown, so rows bound afterwards
                    // can read them; with no memberInfo they are dropped.
                    appCache.memberInfo?.promo_code_copy_text = data.static?.promo_code_copy_text
                    appCache.memberInfo?.promo_code_text = data.static?.promo_code_text
                    val promoList = data.data as PromoList
                    // A null or empty top bar text hides the bar; otherwise the text is set before
                    // the bar is shown.
                    if (promoList.topBarPromoCodeText.isNullOrEmpty()) {
                        view.hideTopBar()
                    } else {
                        view.setTopBarText(promoList.topBarPromoCodeText)
                        view.showTopBar()
                    }
                    view.showHeader(promoList.promoCodeOverlayHeader)
                    view.showPromoCodes(promoList.overlayPromoCodeList)
                    // The message is shown only when the conversion returns non-null, and the
                    // conversion runs a second time to get that value.
                    if (promoList.redirect_message_data != null && AppUtils.helper.toNotificationMessage(promoList.redirect_message_data) != null) {
                        val msg = AppUtils.helper.toNotificationMessage(promoList.redirect_message_data) as NotificationMessage
                        view.onNotification(msg)
                    }
                }
                // This runs for every request type. The popup is skipped while DialogManager holds
                // a dialog that is showing, and that return leaves onSuccessResponse.
                data.inapp_popup?.let {
                    val displayingDialog = DialogManager.dialog
                    if (displayingDialog != null && displayingDialog.isShowing) {
                        return
                    }
                    view.onPopup(it)
                }
            }

            override fun onFailureResponse(request: ApiRequest, data: ResultResponse<*>) {

            }

        }
}
