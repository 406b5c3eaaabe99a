/*
 * Loads one membership card's details and brand history and hands the results to a MembershipView.
 * loadMembershipData sends two requests through ServiceUpdateListner that differ only in
 * requestType: 29 for details and 32 for history. onSuccessResponse and onFailureResponse tell the
 * replies apart by that type. A successful type 29 reply is kept in details, which the
 * edit-details click, redeemOffline and showCardFeatures read later. As the ViewCallback, the
 * presenter also turns item taps into navigate codes or view calls.
 */
package com.galretix.beta.membercard

import android.app.Activity
import android.os.Handler
import android.view.View
import com.fashalot.R
import com.galretix.beta.base.ApiProgressListener
import com.galretix.beta.base.AppHelper
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.BrandHistory
import com.galretix.beta.model.BrandHistoryList
import com.galretix.beta.model.CardDetailsPojo
import com.galretix.beta.model.MembershipDetailResponse
import com.galretix.beta.model.MembershipDetailsRequest
import com.galretix.beta.model.RedeemOfflineModel
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.model.ViewOfferData
import com.galretix.beta.model.WebViewRequest
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.utils.AppUtils
import com.galretix.beta.utils.DialogManager

/**
 * activity is nullable, but onLoadingStart, onLoadingEnd and showCardFeatures force-unwrap it, so
 * they throw if it is null.
 */
class MembershipDetailsPresenter(view: MembershipView, private var activity: Activity?) :
    AppHelper(), ApiProgressListener, ViewCallback {

    /**
     * Every view call uses ?., so if view is null the updates are skipped and nothing throws.
     */
    private var view: MembershipView? = view
    private var brandHistoryList: ArrayList<BrandHistory>? = null
    /**
     * Set only when a type 29 reply succeeds with non-null data. Until then readers get null.
     */
    private var details: MembershipDetailResponse? = null

    fun loadMembershipData(pojo: CardDetailsPojo?) {
        view?.onRefresh()

        // request type 29: membership details
        var apiRequest =
            MembershipDetailsRequest().apply {
                unique_id = AppUtils.getUniqueId(activity)
                app_version = AppUtils.getAppVersion(activity)
                os = AppUtils.getOs()
                version = AppUtils.getVersion()
                // customer_id and auth_token come from paymentCache.user, and both are null when
                // there is no user.
                customer_id = paymentCache.user?.customer_id
                auth_token = paymentCache.user?.token
                brand_id = pojo?.brand_id
                membership_id = pojo?.membership_id
            }.let {
                ApiRequest().apply {
                    context = activity
                    apiRequestData = it
                    requestType = 29
                }
            }

        view?.onRefresh()
        // Replies to this request come back with requestType 29, which is how the response
        // handlers route them.
        ServiceUpdateListner.getInstance(activity).passData(apiRequest)


        // request type 32: brand history
        MembershipDetailsRequest().apply {
            unique_id = AppUtils.getUniqueId(activity)
            app_version = AppUtils.getAppVersion(activity)
            os = AppUtils.getOs()
            version = AppUtils.getVersion()
            customer_id = paymentCache.user?.customer_id
            auth_token = paymentCache.user?.token
            brand_id = pojo?.brand_id
            membership_id = pojo?.membership_id
        }.let {
            ApiRequest().apply {
                context = activity
                apiRequestData = it
                requestType = 32
            }
        }.also {
            ServiceUpdateListner.getInstance(activity).passData(it)
        }

    }

    override fun onLoadingStart() {
        // onLoadingStart and onLoadingEnd both register this presenter as the listener on the
        // shared instance.
        ServiceUpdateListner.getInstance(activity!!).setListener(this)
    }

    override fun onLoadingEnd() {
        ServiceUpdateListner.getInstance(activity!!).setListener(this)
    }

    /**
     * The checks run in this order: popup, then no-internet retry, then login-status message and
     * dismiss, and only then the per-type empty state.
     */
    override fun onFailureResponse(request: ApiRequest, data: ResultResponse<*>) {
        if (data.inapp_popup != null) {
            view?.onPopup(data.inapp_popup!!)
        }
        if (isNoInternetError(data.message)) {
            view?.onRetry()
        } else {
            if (isFalseOrNull(data.login_status)) {
                view?.onMessage(data.message)
                view?.onDismiss2()
            } else {
                when (request.requestType) {
                    29 -> {
                        view?.onEmptyState()
                        // On a type 29 failure the empty state shows first, and the activity is
                        // backed out 600 ms later. activity?. skips this if activity is null by
                        // then.
                        Handler().postDelayed(object : Runnable {
                            override fun run() {
                                activity?.onBackPressed()
                            }
                        }, 600)
                    }
                    32 -> {
                        view?.onEmptyState()
                        // A null list tells the view there is no history.
                        view?.showBrandHistories(null)
                        view?.onEmptyState()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    override fun onSuccessResponse(request: ApiRequest, data: ResultResponse<*>) {
        // If handleNotification returns true, all further handling stops, including the popup at
        // the end.
        if (handleNotification(data.redirect_message_data, view)) {
            return
        }

        when (request.requestType) {
            29 -> {
                // login_status and status must both be true, or nothing is shown. onEmptyState
                // below still runs either way.
                if (data.login_status && data.status) {
                    if (data.data != null) {
                        // The cast throws ClassCastException if the data has another type.
                        val d = (data.data as MembershipDetailResponse)
                        details = d
                        view?.showBrandDetails(details?.brandDetails)
                        view?.showPointExpiry(details?.pointExpire)
                        view?.showOffers(details?.offerData)
                        view?.showCardFeatureText(details?.card_features)
                        view?.showCardFeatureList(details?.cardFeaturesArr)
                    }


                }
                // This runs after every successful type 29 reply, whether or not data was shown.
                view?.onEmptyState()
            }
            32 -> {
                // If either flag is false, the type 32 reply makes no view call here.
                if (data.login_status && data.status) {
                    if (data.data != null) {
                        // The cast is unchecked, so wrong element types only fail when an element
                        // is used.
                        brandHistoryList = data.data as ArrayList<BrandHistory>
                        view?.showBrandHistories(brandHistoryList)
                    } else {
                        view?.showBrandHistories(null)
                    }
                }

            }
        }

        // The popup is shown after the per-type handling.
        if (data.inapp_popup != null) {
            view?.onPopup(data.inapp_popup!!)
        }
    }

    fun getActivity(): Activity? {
        return activity
    }

    fun redeemOffline() {
        val brandId = details?.brandDetails?.brandId
        val model = RedeemOfflineModel()
        model.brand_id = brandId
        view?.navigate(51, null)
    }

    override fun onViewClicked(id: Int?, item: Any?, clickedView: View?) {
    }

    /**
     * Maps tapped view ids to navigation codes or view calls. Ids not listed are ignored.
     */
    override fun onItemUpdated(id: Int, item: Any?) {
        when (id) {
            R.id.id_edit_details -> {
                // Passes details, which is null before a successful type 29 reply.
                view?.navigate(22, details)
            }
            R.id.view_offer -> {
                val offer = (item as ViewOfferData)
                val redirectScreenUrl = offer.redirect_screen_url
                // An offer with no redirect URL opens in place. Otherwise request code 6 opens a
                // web view with the offer's title and URL.
                if (redirectScreenUrl.isNullOrEmpty()) {
                    view?.showOffer(offer)
                } else {
                    // open the offer's page in a web view
                    val params = WebViewRequest(offer.title, redirectScreenUrl)
                    view?.navigate(6, params)
                }
            }
            R.id.invoice_url -> {
                // A null item is ignored. Any other type throws on the cast.
                if (item != null) {
                    val brandHistoryItem = item as BrandHistoryList
                    view?.showInvoices(brandHistoryItem)
                }
            }
        }
    }

    fun showCardFeatures() {
        // Throws if activity is null. The features list passed along may be null.
        DialogManager.showCardFeaturesDialog(
            activity!!, details?.cardFeaturesArr
        )
    }

    /**
     * Returns this presenter as its ViewCallback, so click handling goes through onViewClicked and
     * onItemUpdated.
     */
    fun getViewCallback(): ViewCallback {
        return this
    }

}
