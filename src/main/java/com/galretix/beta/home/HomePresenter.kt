/*
 * Drives the home screen: it sends the home-page, membership-list, notification-count and profile
 * requests, and renders their results through a nullable HomeView. onLoadingEnd is the entry
 * point. It first shows whatever appCache already holds, then sends fresh requests through the
 * ServiceUpdateListner singleton. Responses come back through onSuccessResponse and
 * onFailureResponse, which branch on the request's requestType number. Results are written into
 * appCache before the view is updated. detachView clears the view, and every view call is
 * null-safe, so responses that arrive later still update the cache but draw nothing.
 */
package com.galretix.beta.home

import android.app.Activity
import android.os.Handler
import android.view.View
import com.fashalot.R
import com.galretix.beta.base.ApiProgressListener
import com.galretix.beta.base.AppHelper
import com.galretix.beta.cache.AppCache
import com.galretix.beta.cache.PrefManager
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.CardDetailsPojo
import com.galretix.beta.model.GetMemberShipListRequest
import com.galretix.beta.model.HomePageContentRequest
import com.galretix.beta.model.HomePageResponse
import com.galretix.beta.model.MembershipListFirstLogin
import com.galretix.beta.model.NotificationCountResponse
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.ProfileRequest
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.model.UserResponseData
import com.galretix.beta.model.ViewOfferData
import com.galretix.beta.model.WebViewRequest
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.utils.AppUtils

class HomePresenter(
    view: HomeView,
    private var context: Activity
) : AppHelper(), ApiProgressListener, ViewCallback {

    /**
     * Public read, private write. Only detachView changes it, setting it to null.
     */
    var view: HomeView? = view
        private set

    override fun onLoadingStart() {

    }

    override fun onLoadingEnd() {
        // The presenter registers itself as the listener before this method passes on any of its
        // requests.
        ServiceUpdateListner
            .getInstance()
            .setListener(this)
        // The selected brand and bank are cleared each time the home screen finishes loading.
        appCache.selectedBrand=null
        appCache.selectedBank=null
      // With no cached home page, the view is told to refresh and content is fetched. Otherwise
      // the cached data is drawn at once and content is still fetched. Both branches pass a null
      // tag, so the request does not carry refresh = 1.
      if (appCache.getHomePage() == null) {
          view?.onRefresh()
          fetchHomePageContent(null)
        } else {
          val homeData = appCache.getHomePage()?.home_page
          view?.showCustomerDetails(homeData?.customer_details)
          view?.showPointsExpiry(homeData?.points_expire)
          view?.showOffers(homeData?.offer_info)
          view?.clearOffers()
          val updated = homeData?.customer_details_updated
          view?.showMessage(updated?.headingTop)
          view?.showWarning(updated?.headingBottom)
          view?.showRewardsCard(updated?.rewardsCard)
          view?.showTwidCash(updated?.twidCash)
          fetchHomePageContent(null)
        }

        // The cached memberships are shown first, even when null, and then replaced when the
        // type-5 response arrives.
        view?.showMemberships(appCache.memberships)
        fetchMembershipList(null)

        fetchNotificationCount()
    }


    override fun onViewClicked(id: Int?, item: Any?, clickedView: View?) {

    }

    /**
     * The item is cast to the type that goes with each id. An item of any other type throws
     * ClassCastException.
     */
    override fun onItemUpdated(id: Int, item: Any?) {
        when (id) {
            R.id.view_offer -> {
                val offer = item as ViewOfferData
                val redirectUrl=offer.redirect_screen_url
                // A null or empty redirect_screen_url shows the offer in place. Otherwise the
                // title and URL are wrapped in a WebViewRequest and passed to showItem with code
                // 6.
                if (redirectUrl.isNullOrEmpty()){
                    view?.showOfferData(offer)
                }else{
                    val requestData=   WebViewRequest(offer.title,redirectUrl)
                    view?.showItem(6,requestData)
                }
            }
            R.id.layout_background->{
                val membership = item as MembershipListFirstLogin
                // Only an explicit true opens the review popup. A null under_review counts as not
                // under review, and code 21 is passed with a card carrying the brand and
                // membership ids.
                if (membership.under_review!=null && membership.under_review==true) {
                    view?.showReviewPopup(membership.under_review_popup)
                }else{
                    val card = CardDetailsPojo()
                    card.brand_id = membership.brand_id
                    card.brand_name = membership.brand_name
                        card.membership_id = membership.membership_id
                    view?.showItem(21, card)
                }
            }
            R.id.big_image -> {
                view?.onNotification(item as NotificationMessage)
            }
            R.id.profile_image -> {
                view?.onNotification(item as NotificationMessage)
            }
        }
    }

    /**
     * Exposes this presenter as the ViewCallback, so item updates are routed to onItemUpdated.
     */
    val homeListener: ViewCallback
        get() = this

    fun detachView() {
        view = null
    }

    /**
     * The customer id and auth token come from paymentCache's user response, and both are null
     * when that response is null. The result is handled in the type-44 branch of
     * onSuccessResponse.
     */
    fun fetchNotificationCount() {
        val request = ProfileRequest()
        request.unique_id = AppUtils.getUniqueId(context)
        request.app_version = AppUtils.getAppVersion(context)
        request.os = AppUtils.getOs()
        request.version = AppUtils.getVersion()
        request.customer_id = paymentCache.getUserResponse()?.customer_id
        request.auth_token = paymentCache.getUserResponse()?.token
       val apiRequest =ApiRequest()
        apiRequest.context = context
        apiRequest.apiRequestData = request
        apiRequest.requestType = 44
        ServiceUpdateListner.getInstance(context).passData(apiRequest)
    }
    /**
     * Both requests go out with pullRefreshTag, so each carries refresh = 1. The notice text is
     * the current location name if available, otherwise the cached last_location_text, otherwise
     * nothing is shown.
     */
    fun updateLocation() {
        fetchMembershipList(pullRefreshTag)
        fetchHomePageContent(pullRefreshTag)
        val location = AppUtils.getLocationName(context)
        if (location != null)
            view?.showNotice(location)
        else {
            val temp =
                appCache.getHomePage()?.home_page?.last_location_text
            if (temp != null) {
                view?.showNotice(temp)
            }
        }
    }

    override fun onSuccessResponse(request: ApiRequest, data: ResultResponse<*>) {
        // When handleNotification returns true, processing stops here, and the in-app popup at the
        // end is skipped too.
        if (handleNotification(data.redirect_message_data, view))
            return
        view?.showLoading()
        when (request.requestType) {
            44 -> {
                if (data.data != null) {
                    val countResponse = data.data as NotificationCountResponse
                    // Only a count above zero passes true. For example, a count of 3 gives
                    // setLoading(true), while 0 or null gives false.
                    if (countResponse.unreadNotificationCount != null && countResponse.unreadNotificationCount!! > 0)
                        view?.setLoading(true)
                    else
                        view?.setLoading(false)
                } else
                    view?.setLoading(false)

                // The transaction summary is shown from data_additional when present, otherwise
                // null is passed so the view can clear it.
                if (data.data_additional != null && data.data_additional?.lastTransactionSummary != null)
                    view?.showTransactions(data.data_additional?.lastTransactionSummary)
                else
                    view?.showTransactions(null)
            }
            49 -> {
                view?.hideSkeleton()
            }
            5 -> {
                if (data.data != null) {
                    // This is an unchecked cast of the payload to a membership list, and the cache
                    // is written before the view is updated.
                    appCache.memberships =
                        data.data as ArrayList<MembershipListFirstLogin>
                    view?.showMemberships(appCache.memberships)
                } else {
                    view?.showMemberships(null)
                }
            }
            20 -> {
                // User data is stored only when login_status, status and a non-null payload all
                // hold. Any other case leaves appCache.userData unchanged.
                if (data.login_status && data.status && data.data != null) {
                    appCache.userData = data.data as UserResponseData
                }
            }
            // A response with login_status false skips all rendering and calls onDismiss2. The
            // delayed clearOffers and fetchProfile below still run in that case.
            6 -> {
                if (data.login_status) {
                    if (data.data != null) {
                        appCache.homePage = data.data as HomePageResponse
                        // A last location already saved in preferences is never overwritten here.
                        // Only the first successful response seeds it.
                        if (PrefManager.getInstance().lastLocation == null)
                            PrefManager.getInstance().lastLocation =
                                appCache.getHomePage()?.home_page?.last_location_text
                        val homeData = appCache.getHomePage()?.home_page
                        appCache.setCategories(homeData?.category_list)
                        view?.showOffers(homeData?.offer_info)
                        view?.showCustomerDetails(homeData?.customer_details)
                        view?.showPointsExpiry(homeData?.points_expire)
                        // A null show_email_access counts as false, so hideSkeleton is called.
                        if (homeData?.show_email_access==true){
                            view?.hideLoading()
                        }else{
                            view?.hideSkeleton()
                        }

                         val updated = homeData?.customer_details_updated
                        view?.showMessage(updated?.headingTop)
                        view?.showWarning(updated?.headingBottom)
                        view?.showSuccess(homeData?.max_dob)
                        view?.showRewardsCard(updated?.rewardsCard)
                        view?.showTwidCash(updated?.twidCash)
                        view?.showEarnNowSummary(updated?.earn_now)
                        view?.showEarnNow(updated?.spend_now)
                    } else {
                        view?.onRetry()
                        view?.showCustomerDetails(null)
                        view?.showPointsExpiry(null)
                        view?.showOffers(null)
                    }
                } else{
                    view?.onDismiss2()
                }
                // The Handler is bound to the calling thread's looper, and clearOffers runs about
                // 300 ms later. If detachView runs in between, the call reaches no view.
                Handler().postDelayed({
                    view?.clearOffers()
                }, 300)
                // fetchProfile sends type 20 only while appCache.userData is null. Once a type-20
                // success stores the user data, later home-page responses stop requesting the
                // profile.
                fetchProfile()
            }
        }

        // The in-app popup is shown after any request type's handling, as long as
        // handleNotification did not return early.
        if (data.inapp_popup != null) {
            view?.onPopup(data.inapp_popup!!)
        }

    }

    /**
     * Unlike the success path, the popup is shown first, before the loading and empty-state calls.
     */
    override fun onFailureResponse(request: ApiRequest, data: ResultResponse<*>) {
        if (data.inapp_popup != null) {
            view?.onPopup(data.inapp_popup!!)
        }
        view?.showLoading()
        view?.onEmptyState()

        // A no-internet message only triggers onRetry, and no per-type cleanup runs.
        if (isNoInternetError(data.message)) {
            view?.onRetry()
        } else {
            // A failed login shows the server message and dismisses before any per-type handling.
            // Type 20 has no branch here, so a failed profile fetch is retried on the next
            // home-page response.
            if (isFalseOrNull(data.login_status)) {
                view?.onMessage(data.message)
                view?.onDismiss2()
                return
            }
            view?.clearOffers()
            when (request.requestType) {
                44 -> {
                    view?.setLoading(false)
                    view?.showTransactions(null)
                }
                6 -> {
                    view?.showCustomerDetails(null)
                    view?.showPointsExpiry(null)
                    view?.showOffers(null)
                    // A failed home-page request still tries to load the profile before offering a
                    // retry.
                    fetchProfile()
                    view?.onRetry()
                }
                5 -> {
                    view?.showMemberships(null)
                }
            }
        }
    }

    private fun fetchProfile() {
        if (appCache.userData==null) {
            val request = ProfileRequest()
            request.unique_id = AppUtils.getUniqueId(context)
            request.app_version = AppUtils.getAppVersion(context)
            request.os = AppUtils.getOs()
            request.version = AppUtils.getVersion()
            request.customer_id = paymentCache.getUserResponse()?.customer_id
            request.auth_token = paymentCache.getUserResponse()?.token
            val apiRequest =ApiRequest()
            apiRequest.context = context
            apiRequest.apiRequestData = request
            apiRequest.requestType = 20
            ServiceUpdateListner.getInstance(context).passData(apiRequest)
        }
    }


    private fun fetchMembershipList(tag: String?) {
        val request = GetMemberShipListRequest()
        request.unique_id = AppUtils.getUniqueId(context)
        request.app_version = AppUtils.getAppVersion(context)
        request.os = AppUtils.getOs()
        request.version = AppUtils.getVersion()
        request.customer_id = paymentCache.getUserResponse()?.customer_id
        request.auth_token = paymentCache.getUserResponse()?.token
        // Latitude and longitude are read from two separate createLoader(context) calls. Area and
        // city ids are null when appCache has none.
        request.latitude = createLoader(context).getLatitude()
        request.longitude = createLoader(context).getLongitude()
        request.area_id=appCache.area?.id
        request.city_id=appCache.city?.id

        // An empty or null tag leaves refresh at the request's own default value.
        if (tag != null && tag.isNotEmpty()) {
            request.refresh = 1
        }
        val apiRequest =ApiRequest()
        apiRequest.context = context
        apiRequest.apiRequestData = request
        apiRequest.requestType = 5
        ServiceUpdateListner.getInstance(context).passData(apiRequest)
    }

    private fun fetchHomePageContent(tag: String?) {
        // popupDelay on the AppCache singleton is reset to false every time home content is
        // requested, including cache-backed loads and location updates.
        AppCache.getInstance().popupDelay = false
        val request = HomePageContentRequest()
        request.unique_id = AppUtils.getUniqueId(context)
        request.app_version = AppUtils.getAppVersion(context)
        request.os = AppUtils.getOs()
        request.version = AppUtils.getVersion()
        request.customer_id = paymentCache.getUserResponse()?.customer_id
        request.auth_token = paymentCache.getUserResponse()?.token
        request.latitude = createLoader(context).getLatitude()
        request.longitude = createLoader(context).getLongitude()
        request.area_id=appCache.area?.id
        request.city_id=appCache.city?.id
        if (tag != null && tag.isNotEmpty()) {
            request.refresh = 1
        }
        val apiRequest =ApiRequest()
        apiRequest.context = context
        apiRequest.apiRequestData = request
        // This type-6 request drives the largest branch of onSuccessResponse, which in turn can
        // trigger the type-20 profile request.
        apiRequest.requestType = 6
        ServiceUpdateListner.getInstance(context).passData(apiRequest)
    }


    // A non-empty tag marks the request as a refresh
    private val pullRefreshTag = "pullRefresh"

}
