/*
 * Builds redeem-list requests, sends them through the ServiceUpdateListner singleton and turns the
 * replies into calls on a PayHereView. Each request path checks the activity, registers this
 * presenter with setListener and fills a RedeemOfflineListRequest. The request carries device data
 * from AppUtils, user data from paymentCache, area and city from appCache, and location from
 * createLoader. It is wrapped in an ApiRequest of type 63 and handed to passData.
 * onSuccessResponse and onFailureResponse drive the view from the replies. onItemUpdated turns
 * item taps into view actions or messages.
 */
package com.galretix.beta.payhere

import android.app.Activity
import android.view.View
import com.fashalot.R
import com.galretix.beta.base.ApiProgressListener
import com.galretix.beta.base.AppHelper
import com.galretix.beta.cache.PrefManager
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.BrandList_data
import com.galretix.beta.model.RedeemOfflineListRequest
import com.galretix.beta.model.RedeemOfflineModel
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.model.SpendResultModel
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.utils.AppUtils
import com.galretix.beta.utils.DialogManager

/**
 * The activity may be null, but every method that uses it throws NullPointerException in that case
 * instead of skipping the work.
 */
class PayHerePresenter(view: PayHereView, private var activity: Activity?) : AppHelper(),
    ApiProgressListener, ViewCallback {

    /**
     * Every call on the view uses a safe call, so a null view turns the updates into no-ops
     * without failing.
     */
    private var view: PayHereView? = view

    /**
     * Sends a first-page request carrying the query; a null query is allowed and is read back from
     * the request in onSuccessResponse.
     */
    fun searchRedeemList(query: String?) {
        with(activity) {
            if (this == null) {
                throw NullPointerException()
            }
            // The listener is set before passData in every path, so the reply for this request is
            // delivered to this presenter.
            ServiceUpdateListner.getInstance(this).setListener(this@PayHerePresenter)
            val request = RedeemOfflineListRequest()
            request.unique_id = AppUtils.getUniqueId(this)
            request.app_version = AppUtils.getAppVersion(this)
            request.os = AppUtils.getOs()
            request.version = AppUtils.getVersion()
            request.customer_id = paymentCache.user?.customer_id
            request.auth_token = paymentCache.user?.token
            request.latitude = createLoader(this).getLatitude()
            request.longitude = createLoader(this).getLongitude()
            request.area_id = appCache.area?.id
            request.city_id = appCache.city?.id
            request.city = createLoader(this).getLocality()
            // This always asks for page 1, so each search starts the list again from the first
            // page.
            request.page = 1
            request.q = query
            val apiRequest = ApiRequest()
            apiRequest.context = this
            apiRequest.apiRequestData = request
            apiRequest.requestType = 63

            ServiceUpdateListner.getInstance(this).passData(apiRequest)
        }


    }

    /**
     * Sends the same first-page request without a query, and tells the view to refresh before the
     * request is sent.
     */
    override fun onLoadingStart() {
        with(activity) {
            if (this == null) {
                throw NullPointerException()
            }
            ServiceUpdateListner.getInstance(this).setListener(this@PayHerePresenter)
            val request = RedeemOfflineListRequest()
            request.unique_id = AppUtils.getUniqueId(this)
            request.app_version = AppUtils.getAppVersion(this)
            request.os = AppUtils.getOs()
            request.version = AppUtils.getVersion()
            request.customer_id = paymentCache.user?.customer_id
            request.auth_token = paymentCache.user?.token
            request.latitude = createLoader(this).getLatitude()
            request.longitude = createLoader(this).getLongitude()
            request.area_id = appCache.area?.id
            request.city_id = appCache.city?.id
            request.city = createLoader(this).getLocality()
            request.page = 1
            val apiRequest = ApiRequest()
            apiRequest.context = this
            apiRequest.apiRequestData = request
            view?.onRefresh()
            apiRequest.requestType = 63

            ServiceUpdateListner.getInstance(this).passData(apiRequest)
        }


    }

    /**
     * Sends nothing; it only registers this presenter with the service again.
     */
    override fun onLoadingEnd() {
        with(activity) {

            if (this == null) {
                throw NullPointerException()
            }
            ServiceUpdateListner.getInstance(this).setListener(this@PayHerePresenter)

        }

    }

    /**
     * Resource ids not listed here are ignored.
     */
    override fun onItemUpdated(resourceId: Int, data: Any?) {
        when (resourceId) {
            R.id.arrow_layout -> {
                // The data is passed on through toString(), so a null value arrives as the text
                // "null".
                view?.showAction(13, data.toString());
            }
            R.id.imageView -> {
                // This cast throws ClassCastException if an image tap carries anything other than
                // BrandList_data.
                val listData = data as BrandList_data
                // A notification message wins: when one can be built from the item, the message is
                // shown and no redeem action is started.
                if (AppUtils.getNotificationMessage(listData.redirect_message_data) != null) {
                    val notificationMessage =
                        AppUtils.getNotificationMessage(listData.redirect_message_data)
                    view?.showMessage(notificationMessage)
                } else {
                    val redeemModel = RedeemOfflineModel();
                    redeemModel.brand_id = listData.brandId;
                    redeemModel.store_id = listData.storeId;
                    view?.showAction(14, redeemModel);

                }


            }
        }
    }


    /**
     * Unlike the other request paths, this one assigns neither page nor q.
     */
    fun reloadRedeemList() {
        with(activity) {
            if (this == null) {
                throw NullPointerException()
            }
            ServiceUpdateListner.getInstance(this).setListener(this@PayHerePresenter)
            val request = RedeemOfflineListRequest()
            request.unique_id = AppUtils.getUniqueId(this)
            request.app_version = AppUtils.getAppVersion(this)
            request.os = AppUtils.getOs()
            request.version = AppUtils.getVersion()
            request.customer_id = paymentCache.user?.customer_id
            request.auth_token = paymentCache.user?.token
            request.latitude = createLoader(this).getLatitude()
            request.longitude = createLoader(this).getLongitude()
            request.area_id = appCache.area?.id
            request.city_id = appCache.city?.id
            request.city = createLoader(this).getLocality()
            val apiRequest = ApiRequest()
            apiRequest.context = this
            apiRequest.apiRequestData = request
            apiRequest.requestType = 63
            ServiceUpdateListner.getInstance(this).passData(apiRequest)
        }

    }

    /**
     * The empty state and the loader dismissal run on every failure, before the error type is
     * checked.
     */
    override fun onFailureResponse(request: ApiRequest, data: ResultResponse<*>) {
        with(view) {
            this?.onEmptyState()
            DialogManager.dismissLoader()
            if (data.inapp_popup != null) {
                this?.onPopup(data.inapp_popup!!)
            }
            when {
                // The checks run in order, so a no-internet message always leads to retry, even
                // when login_status is also false or null.
                isNoInternetError(data.message) -> this?.onRetry()
                isFalseOrNull(data.login_status) -> {
                    this?.onMessage(data.message)
                    this?.onDismiss2()
                }
                else -> when (request.requestType) {
                    63 -> {
                        this?.onRetry()
                    }


                }

            }
        }

    }

    /**
     * When handleNotification returns true, the method returns early, and the in-app popup further
     * down is skipped too.
     */
    override fun onSuccessResponse(request: ApiRequest, result: ResultResponse<*>) {
        if (handleNotification(result.redirect_message_data, view)) {
            return
        }
        when {
            request.requestType == 63 -> {
                result.data?.let {
                    // The request is cast back to read the query, so results can be shown against
                    // the search that asked for them.
                    val requestData = request.apiRequestData as RedeemOfflineListRequest
                    appCache.memberInfo?.search_no_result_message =
                        result.static?.search_no_result_message
                    appCache.memberInfo?.search_no_result_heading =
                        result.static?.search_no_result_heading
                    appCache.memberInfo?.search_no_result_image =
                        result.static?.search_no_result_image
                    val data = it as SpendResultModel
                    // A saved last location is never replaced here; only the first reply's text is
                    // stored when nothing is saved yet.
                    if (PrefManager.getInstance().lastLocation == null) {
                        PrefManager.getInstance().lastLocation =
                            data.last_location_text
                    }
                    // The list is cleared first so that new sections replace old ones and are not
                    // added to them.
                    view?.clearList()
                    view?.showLastLocation(data.last_location_text)
                    view?.showTotalPoints(data.twid_balance_details?.total_points_data)
                    view?.showTotalWorth(data.twid_balance_details?.total_worth_data)
                    view?.showCategoryList(data.category_list, requestData.q)
                    view?.showRecentlyAdded(data.recently_added, requestData.q)
                    view?.onEmptyState()
                    // The empty state shows only when category_list is null and recently_added or
                    // its brandList is null; an empty but non-null category list still goes to
                    // showList.
                    if (data.category_list == null && data.recently_added?.brandList == null) {
                        view?.showEmptyState()
                    } else {
                        view?.showList();
                    }

                    // The loader is dismissed only when the reply has data.
                    DialogManager.dismissLoader()
                }

            }
        }

        // The popup is shown for any request type, after the list has been updated.
        if (result.inapp_popup != null) {
            view?.onPopup(result.inapp_popup!!)
        }


    }

    override fun onViewClicked(position: Int?, data: Any?, view: View?) {
    }

    /**
     * Returns this presenter as a ViewCallback.
     */
    fun asListener(): ViewCallback {
        return this
    }


}
