/*
 * Builds and sends brand-list requests (request type 18) for the offline redeem screen, then turns
 * the results into calls on an OfflineListView. requestBrands and the search-query event each
 * start a fresh page-1 request. The next-page event reuses the request stored by the last
 * successful response, so paging works only after one success has arrived. Requests go out through
 * the ServiceUpdateListner singleton. Results come back through onSuccessResponse or
 * onFailureResponse, which keep the stored request's page in step with what was actually loaded.
 */
package com.galretix.beta.offers2

import android.app.Activity
import android.view.View
import com.fashalot.R
import com.galretix.beta.base.ApiProgressListener
import com.galretix.beta.base.AppHelper
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.BrandList_data
import com.galretix.beta.model.OfflineListResponse
import com.galretix.beta.model.RedeemOfflineListRequest
import com.galretix.beta.model.RedeemOfflineModel
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.model.SpendSearchModel
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.utils.AppUtils

class OfflineListPresenter(view: OfflineListView, private var activity: Activity?): AppHelper(), ApiProgressListener, ViewCallback {

    /**
     * Last successful brand-list payload; it is read only while that response is being handled.
     */
    private var offlineResponse: OfflineListResponse? = null
    /**
     * Request behind the most recent successful type-18 response. It is set in onSuccessResponse
     * and changed in place by paging and failure handling. The local values in requestBrands and
     * the search branch shadow it, so sending a request does not update it.
     */
    private var requestData: RedeemOfflineListRequest? = null
    private var view: OfflineListView? = view


    /**
     * Sends a page-1 brand-list request carrying device, user, location and area/city data. A
     * non-numeric category_id such as "abc" becomes null instead of failing, while "12" becomes
     * 12; a null or empty q is sent as "".
     */
    fun requestBrands(category_id: String?, q: String?) {
        val requestData = RedeemOfflineListRequest()
        requestData.setUnique_id(AppUtils.getUniqueId(activity))
        requestData.app_version= AppUtils.getAppVersion(activity)
        requestData.setOs(AppUtils.getOs())
        requestData.version = AppUtils.getVersion()
        requestData.customer_id = paymentCache.getUserResponse()?.customer_id
        requestData.auth_token = paymentCache.getUserResponse()?.token
        requestData.latitude = getLocationData(activity).getLatitude()
        requestData.longitude = getLocationData(activity).getLongitude()
        requestData.area_id = appCache.getArea()?.id
        requestData.city_id = appCache.getCity()?.id
        requestData.city = getLocationData(activity).getLocality()

        requestData.category_id = if (category_id != null) {
            try {
                Integer.parseInt(category_id)
            }catch (e: Exception){
                null
            }
        }else null

        requestData.page = 1
        requestData.q = if (q.isNullOrEmpty()) "" else q

        val mRequest = ApiRequest()
        mRequest.context = activity
        mRequest.apiRequestData = requestData
        mRequest.requestType = 18
        ServiceUpdateListner.getInstance(activity).passData(mRequest)
    }

    /**
     * Both loading callbacks register this presenter as the singleton's result listener.
     */
    override fun onLoadingStart() {
        ServiceUpdateListner.getInstance(activity!!).setListener(this)
    }

    override fun onLoadingEnd() {
        ServiceUpdateListner.getInstance(activity!!).setListener(this)
    }

    fun getListener(): ViewCallback {
        return this@OfflineListPresenter
    }

    /**
     * Dispatches view events: 10 loads the next page, a brand logo opens the brand or shows its
     * message, and a search query restarts from page 1 with the chosen filters.
     */
    override fun onItemUpdated(type: Int, `object`: Any?) {
        when(type) {
            // next page of the current brand list
            10 -> {
                // Needs requestData from an earlier success; with a stored page of 2, the request
                // goes out with page 3.
                requestData?.apply {
                    page = page!!.plus(1)
                }
                val mRequest = ApiRequest()
                mRequest.context = activity
                // The stored object itself is sent, not a copy, which lets onFailureResponse
                // recognise it by identity.
                mRequest.apiRequestData = requestData!!
                mRequest.requestType = 18
                ServiceUpdateListner.getInstance(activity).passData(mRequest)
            }
            R.id.logo_brand -> {
                val brandList = `object` as BrandList_data
                // A brand with a notification message shows that message and does not navigate.
                if (AppUtils.getNotificationMessage(brandList.redirect_message_data) != null) {
                    val notificationMessage = AppUtils.getNotificationMessage(brandList.redirect_message_data)
                    view?.showNotification(notificationMessage!!)
                } else {
                    val redeemOfflineModel = RedeemOfflineModel()
                    redeemOfflineModel.brand_id = brandList.brandId
                    redeemOfflineModel.store_id =  brandList.storeId

                    // Navigation type 14 carries only the brand and store ids.
                    view?.navigate(14, redeemOfflineModel)
                }
            }

            R.id.search_query -> {
                val spendSearchModel = `object` as SpendSearchModel
                // Unlike requestBrands, this converts the category and filter values with toInt
                // and no fallback, and it also sends filters, the selected cuisines and the sort
                // order.
                val requestData = RedeemOfflineListRequest()
                requestData.setUnique_id(AppUtils.getUniqueId(activity))
                requestData.app_version= AppUtils.getAppVersion(activity)
                requestData.setOs(AppUtils.getOs())
                requestData.version = AppUtils.getVersion()
                requestData.customer_id = paymentCache.getUserResponse()?.customer_id
                requestData.auth_token = paymentCache.getUserResponse()?.token
                requestData.latitude = getLocationData(activity).getLatitude()
                requestData.longitude = getLocationData(activity).getLongitude()
                requestData.area_id = appCache.getArea()?.id
                requestData.city_id = appCache.getCity()?.id
                requestData.city = getLocationData(activity).getLocality()
                requestData.category_id = spendSearchModel.select_category_id?.toInt()
                requestData.page = 1
                requestData.q = if (spendSearchModel.query.isNullOrEmpty()) "" else spendSearchModel.query
                requestData.filter_offers = spendSearchModel.filterOffersValue?.toInt()
                requestData.filter_pure_veg = spendSearchModel.pureVegId?.toInt()
                requestData.cuisine_selected = spendSearchModel.cuisine_selected
                requestData.sort_by = spendSearchModel.sort

                val mRequest = ApiRequest()
                mRequest.context = activity
                mRequest.apiRequestData = requestData
                mRequest.requestType = 18
                ServiceUpdateListner.getInstance(activity).passData(mRequest)
            }
        }
    }

    override fun onViewClicked(type: Int?, `object`: Any?, view: View?) {

    }

    override fun onSuccessResponse(mRequest: ApiRequest, mResult: ResultResponse<*>) {
        // When handleNotification reports the result as handled, nothing below runs, including the
        // in-app popup.
        if (handleNotification(mResult.redirect_message_data, view)) return

        when (mRequest.requestType) {
            18 -> {
                // Copies the server's no-result texts onto the cached member info, if there is
                // one, for every type-18 result.
                appCache.memberInfo?.apply {
                    search_no_result_message = mResult.static?.search_no_result_message
                    search_no_result_heading = mResult.static?.search_no_result_heading
                    search_no_result_image = mResult.static?.search_no_result_image
                }
                requestData = mRequest.apiRequestData as RedeemOfflineListRequest
                view?.onEmptyState()
                if (mResult.login_status && mResult.status && mResult.data != null) {
                    offlineResponse = mResult.data as OfflineListResponse

                    if (offlineResponse?.last_location_text != null)
                        view?.showLocation(offlineResponse?.last_location_text!!)

                    // Page 1 replaces the list and passes the query along; later pages are
                    // appended.
                    if (requestData!!.page!! > 1) {
                        view?.appendBrands(offlineResponse?.BrandList, offlineResponse?.display_view)
                    } else {
                        view?.showBrands(offlineResponse?.BrandList, offlineResponse?.display_view, requestData?.q)
                    }

                    // fill cuisine data
                    view?.showCuisines(offlineResponse?.filters?.cuisine?.toMutableList())
                    try {
                        // Adopts the server's selected category for later pages; an unparsable
                        // value leaves the previous category_id untouched.
                        requestData?.category_id = if (offlineResponse?.selected_category_id != null)
                            Integer.parseInt(offlineResponse?.selected_category_id)
                        else
                            null
                    } catch (ignore: Exception) {
                    }
                    // prefill filter data
                    view?.setFilterDisplay(offlineResponse?.filter_display)
                    view?.setPureVegFilter(offlineResponse?.filter_pure_veg)
                    view?.setFilterOffers(offlineResponse?.filter_offers)
                    view?.setSortBy(offlineResponse?.sort_by)
                    view?.setFilterApplied(offlineResponse?.filter_applied)

                    // fill header data
                    view?.showTotalPoints(offlineResponse?.point_details?.total_points_data)
                    view?.showTotalWorth(offlineResponse?.point_details?.total_worth_data)
                    view?.showCategoryName(offlineResponse?.category_name)

                } else if (requestData?.page == null || requestData?.page == 1) {
                    view?.showEmptyState()
                }
            }

        }

        // In-app popups are shown for every request type once the notification check has passed.
        if (mResult.inapp_popup != null)
            view?.onPopup(mResult.inapp_popup!!)
    }


    override fun onFailureResponse(mRequest: ApiRequest, mResult: ResultResponse<*>) {
        // A failed next-page request steps the stored request back, so the same page is asked for again.
        if (mRequest.requestType == 18 && mRequest.apiRequestData === requestData) {
            requestData?.apply {
                page = page!!.minus(1)
            }
        }
        view?.onEmptyState()
        if (mResult.inapp_popup != null)
            view?.onPopup(mResult.inapp_popup!!)

        // Missing connectivity offers a retry. A false or null login status shows the message and
        // calls onDismiss2. Otherwise only types 18 and 37 offer a retry.
        if (isNoInternetError(mResult.message)) {
            view?.onRetry()
        } else if (isFalseOrNull(mResult.login_status)) {
            view?.onMessage(mResult.message)
            view?.onDismiss2()
        } else {
            when (mRequest.requestType) {
                18 -> {
                    view?.onRetry()
                }
                37 -> {
                    view?.onRetry()
                }
            }
        }
    }
}
