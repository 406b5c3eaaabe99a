/*
 * Builds earn-now requests (request type 64), with or without a search query, and hands them to
 * ServiceUpdateListner. A single responseListener handles every reply and drives the EarnListView.
 * On success it either forwards a redirect notification or fills the balance, category and offer
 * sections, and it stores the no-result texts in appCache. On failure it chooses between a retry
 * and session expiry. Taps on brand and offer items are routed to the view's notification handler.
 */
package com.galretix.beta.earn

import android.app.Activity
import android.view.View
import com.fashalot.R
import com.galretix.beta.base.ApiProgressListener
import com.galretix.beta.base.AppHelper
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.EarnBrandList
import com.galretix.beta.model.EarnNowReq
import com.galretix.beta.model.EarnOfferList
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.model.ShopEarn
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.utils.AppUtils
import com.galretix.beta.utils.DialogManager

/**
 * activity must be non-null whenever a request is built, because every builder casts it with `as
 * Activity`, which throws on null.
 */
class EarnPresenter(view: EarnListView, private var activity: Activity?) :
        AppHelper(),
        ViewCallback {

    private var view: EarnListView? = view

    /**
     * fetchEarnData and searchOffers both use this listener, so search results are shown exactly
     * like a full load.
     */
    private val responseListener = object : ApiProgressListener {
        override fun onSuccessResponse(request: ApiRequest, data: ResultResponse<*>) {
            // When handleNotification reports the response as handled, nothing below runs, so the
            // progress dialog is not hidden and no popup is shown.
            if (handleNotification(data.redirect_message_data, view)) {
                return
            }
            DialogManager.hideProgress()
            when (request.requestType) {
                // 64 is the request type of the earn-now request
                64 -> {
                    val response = data.data as ShopEarn
                    // A redirect that converts to a NotificationMessage takes priority, and the
                    // lists and balance are then not updated at all.
                    if (response.redirect_message_data != null && AppUtils.toNotificationMessage(response.redirect_message_data) != null) {
                        view?.onNotification(AppUtils.toNotificationMessage(response.redirect_message_data) as NotificationMessage)
                    } else {
                        view?.onEmptyState()
                        val responseStatic = data.static
                        view?.setCashBalanceText(responseStatic?.twid_cash_balance_text)
                        // These no-result texts are kept for later screens; when memberInfo is
                        // null the assignments are skipped.
                        appCache.memberInfo?.search_no_result_message = data.static?.search_no_result_message
                        appCache.memberInfo?.search_no_result_heading = data.static?.search_no_result_heading
                        appCache.memberInfo?.search_no_result_image = data.static?.search_no_result_image
                        view?.onEmptyState()
                        view?.onDataLoaded()
                        view?.showBalance(response.twid_cash_balance,
                                          response.redirect_message_data)
                        // A null or empty list hides its section. For example, categories [] and
                        // offers [a] lead to hideCategories, showOffersSection and then
                        // showResults.
                        if (response.categoryList != null && response.categoryList?.isNotEmpty() == true) {
                            view?.showCategoryList()
                            view?.setCategories(response.categoryList!!)
                        } else {
                            view?.hideCategories()
                        }
                        if (response.offersList != null && response.offersList?.isNotEmpty() == true) {
                            view?.showOffersSection()
                            view?.setOffers(response.offersList!!)
                        } else {
                            view?.hideOffers()
                        }
                        // Results count as found if either list has items; only when both are null
                        // or empty is showNoResults called.
                        if ((response.offersList != null && response.offersList?.isNotEmpty() == true) || (response.categoryList != null && response.categoryList?.isNotEmpty() == true)) {
                            view?.showResults()
                        } else {
                            view?.showNoResults()
                        }
                    }
                }
            }
            // The popup is checked for every successful request type, not only 64.
            data.inapp_popup?.let { view?.onPopup(it) }
        }

        override fun onFailureResponse(request: ApiRequest, data: ResultResponse<*>) {
            view?.onEmptyState()
            DialogManager.hideProgress()
            data.inapp_popup?.let { view?.onPopup(it) }
            // The checks run in order: a no-internet message gives a retry, then a false or
            // missing login status gives a message and session expiry, then an earn-now request
            // gives a retry. Any other request type with a valid login gets only the empty state
            // and popup.
            if (isNoInternetError(data.message)) {
                view?.onRetry()
            } else if (isFalseOrNull(data.login_status)) {
                view?.onMessage(data.message)
                view?.onSessionExpired()
            } else if (request.requestType == 64) {
                view?.onRetry()
            }
        }

        // Both loading hooks are empty because progress is handled through
        // DialogManager.hideProgress and view.onRefresh.
        override fun onLoadingStart() {}

        override fun onLoadingEnd() {}
    }

    /**
     * Loads earn data with no search query. When showLoader is true, view.onRefresh runs before
     * sending, and `view!!` throws if view is null.
     */
    fun fetchEarnData(showLoader: Boolean) {
        val earnNowRequest = EarnNowReq()
        earnNowRequest.unique_id = AppUtils.getAndroidId(activity as Activity)
        earnNowRequest.app_version = AppUtils.getAppVersion(activity as Activity)
        earnNowRequest.os = AppUtils.getPlatformName()
        earnNowRequest.version = AppUtils.getSdkVersion()
        // If there is no user response, customer_id and auth_token are sent as null.
        earnNowRequest.customer_id = paymentCache.getUserResponse()?.customer_id
        earnNowRequest.auth_token = paymentCache.getUserResponse()?.token
        val worker = ApiRequest()
        worker.context = activity
        worker.apiRequestData = earnNowRequest
        worker.listner = responseListener
        worker.requestType = 64

        if (showLoader) {
            view!!.onRefresh()
        }
        ServiceUpdateListner.getInstance(activity as Activity).passData(worker)
    }

    /**
     * position carries a view id. The relativeLayout id expects an EarnBrandList and the imageView
     * id expects an EarnOfferList, and a different type throws from the cast. A null object, or
     * redirect data that doesn't convert, does nothing.
     */
    override fun onItemUpdated(position: Int, `object`: Any?) {
        when (position) {
            R.id.relativeLayout -> {
                `object`?.let {
                    val earnBrandList = it as EarnBrandList
                    if (AppUtils.toNotificationMessage(earnBrandList.redirectMessageData) != null) {
                        view?.onNotification(
                                AppUtils.toNotificationMessage(earnBrandList.redirectMessageData) as NotificationMessage)
                    }
                }
            }
            R.id.imageView -> {
                `object`?.let {
                    val earnOfferList = it as EarnOfferList
                    if (AppUtils.toNotificationMessage(earnOfferList.redirectMessageData) != null) {
                        view?.onNotification(
                                AppUtils.toNotificationMessage(earnOfferList.redirectMessageData) as NotificationMessage)
                    }
                }
            }
        }
    }

    /**
     * Sends the same request as fetchEarnData with q set to s, but never calls onRefresh, so no
     * loader is triggered here.
     */
    fun searchOffers(s: String?) {
        val worker = ApiRequest()
        val earnNowRequest = EarnNowReq()
        earnNowRequest.unique_id = AppUtils.getAndroidId(activity as Activity)
        earnNowRequest.app_version = AppUtils.getAppVersion(activity as Activity)
        earnNowRequest.os = AppUtils.getPlatformName()
        earnNowRequest.version = AppUtils.getSdkVersion()
        earnNowRequest.q = s
        earnNowRequest.customer_id = paymentCache.getUserResponse()?.customer_id
        earnNowRequest.auth_token = paymentCache.getUserResponse()?.token
        worker.context = activity
        worker.apiRequestData = earnNowRequest
        worker.requestType = 64
        worker.listner = responseListener
        ServiceUpdateListner.getInstance(activity as Activity).passData(worker)
    }

    /**
     * Clicks are ignored; item taps are handled only through onItemUpdated.
     */
    override fun onViewClicked(integer: Int?, `object`: Any?, v: View?) {}

    /**
     * Returns this presenter typed as ViewCallback, for code that only needs the item callbacks.
     */
    fun asListener(): ViewCallback {
        return this
    }
}
