/*
 * Drives the rewards cash screen: loadHistory builds a paged history request for tab 0 or 1 and
 * sends it through the shared ServiceUpdateListner instance, and the success and failure callbacks
 * map each response onto the RewardsCashView. The request carried by the latest history response
 * is kept in the request field, so that action 10 in onItemUpdated can ask for the page after it.
 * Responses whose tab_type maps to a tab other than the current tabIndex never change the history
 * lists.
 */
package com.galretix.beta.rewards.cash

import android.app.Activity
import android.view.View
import com.galretix.beta.base.ApiProgressListener
import com.galretix.beta.base.AppHelper
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.CashTransactionResponse
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.model.TransactionHistoryRequest
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.utils.AppUtils

class CashPresenter(
    view: RewardsCashView,
    private var activity: Activity?
) : AppHelper(), ApiProgressListener, ViewCallback {

    /**
     * Nullable copy of the constructor view; callbacks reach it through safe calls, while
     * loadHistory asserts it is present.
     */
    private var view: RewardsCashView? = view
    /**
     * Tab last passed to loadHistory; each response's tab_type is compared with it before any list
     * is drawn.
     */
    private var tabIndex = 0
    /**
     * Request taken from the latest history response, whether it succeeded or failed; it stays
     * null until one arrives.
     */
    private var request: TransactionHistoryRequest? = null

    fun loadHistory(tab: Int) {
        tabIndex = tab
        // Any tab other than 0 or 1 sends an empty tab_type.
        var tabType = ""

        when (tab) {
            0 -> tabType = "cashback_history"
            1 -> tabType = "transaction_history"
        }

        val request = TransactionHistoryRequest()
        request.unique_id = AppUtils.getAndroidId(activity as Activity)
        request.app_version = AppUtils.getAppVersion(activity as Activity)
        request.os = AppUtils.platformName
        request.version = AppUtils.sdkVersion
        request.time_range = "this_year"
        request.tab_type = tabType
        // Each load starts over at page 1 of this year's history; later pages are asked for only
        // through onItemUpdated.
        request.page = 1
        request.customer_id =  paymentCache.getUser()?.customer_id
        request.auth_token = paymentCache.getUser()?.token

        val apiRequest = ApiRequest()
        apiRequest.context = activity
        apiRequest.apiRequestData = request
        // transaction history request
        apiRequest.requestType = 67

        view!!.onRefresh()

        ServiceUpdateListner.getInstance(activity as Activity).passData(apiRequest)
    }

    override fun onLoadingStart() {
        // Both loading callbacks re-register this presenter with the shared ServiceUpdateListner
        // instance, which is fetched here without an activity.
        ServiceUpdateListner.getInstance().setListener(this)
        view?.showLoader()
    }

    override fun onLoadingEnd() {
        ServiceUpdateListner.getInstance().setListener(this)
    }

    override fun onItemUpdated(actionType: Int, obj: Any?) {
        when (actionType) {
            // next page of the history was requested
            10 -> {
                if (request != null) {
                    // Advances the stored page in place: after page 1 succeeds it becomes 2; after
                    // page 1 fails and is stepped back to 0, it becomes 1 again.
                    request!!.page = request?.page!! + 1
                }

                val apiRequest = ApiRequest()
                apiRequest.context = activity
                apiRequest.apiRequestData = request
                apiRequest.requestType = 67

                ServiceUpdateListner.getInstance(activity as Activity).passData(apiRequest)
            }
        }
    }

    override fun onFailureResponse(request: ApiRequest, data: ResultResponse<*>) {

        // Failure popups are shown before any request-specific handling, whereas onSuccessResponse
        // shows them last.
        if (data.inapp_popup != null) {
            view?.onPopup(data.inapp_popup!!)
        }

        when (request.requestType) {
            67 -> {
                // Offline failures offer a retry, and the page bookkeeping below still runs.
                if (isNoInternetError(data.message)) {
                    view?.onRetry()
                }

                this@CashPresenter.request = request.apiRequestData as TransactionHistoryRequest

                // Maps tab_type back to its tab number; an unrecognized type leaves 3, which
                // matches neither tab 0 nor tab 1.
                var index = 3
                when (this@CashPresenter.request!!.tab_type) {
                    "cashback_history" -> index = 0
                    "transaction_history" -> index = 1
                }

                // Only a failed first page of the visible tab shows the empty state; a failed
                // later page keeps what is already shown.
                if ((index == tabIndex) && (this@CashPresenter.request!!.page != null) && (this@CashPresenter.request!!.page == 1)) {
                    view?.showEmptyState(tabIndex)
                }

                // Step back so the next page request asks for the failed page again.
                this@CashPresenter.request!!.page = this@CashPresenter.request!!.page?.minus(1)
            }
        }
    }

    override fun onSuccessResponse(request: ApiRequest, data: ResultResponse<*>) {

        // A true result from handleNotification ends handling here, so neither the history
        // handling nor the popup below runs.
        val proceed = handleNotification(data.redirect_message_data, view)

        if (proceed) {
            return
        }

        // Runs for every response that reaches this point, before the request type is checked.
        view?.onEmptyState()

        when (request.requestType) {
            // This request type chains straight into a reload of the first tab.
            57 -> loadHistory(0)
            67 -> {
                // Copied before the tab check, so a response for either tab refreshes these cached
                // values.
                appCache.memberInfo?.scratch_card_image_currency = data.static?.scratch_card_image_currency
                appCache.memberInfo?.scratch_card_image_open = data.static?.scratch_card_image_open

                this.request = request.apiRequestData as TransactionHistoryRequest
                this.request = request.apiRequestData as TransactionHistoryRequest

                var index = 3
                when(this.request!!.tab_type) {
                    "cashback_history" -> index = 0
                    "transaction_history" -> index = 1
                }
                val obj = data.data as CashTransactionResponse?
                if (index == tabIndex && obj == null && this.request!!.page == 1) {
                    view?.showEmptyState(tabIndex)
                }
                if (index == tabIndex && obj != null) {
                    // A payload carrying a redirect message is shown as a notification instead of
                    // any card or list data.
                    if (obj.redirect_message_data != null) {
                        view?.onNotification(AppUtils.toNotificationMessage(obj.redirect_message_data) as NotificationMessage)
                    } else {
                        view?.showRewardsCard(obj.customer_details_updated?.rewardsCard)
                        view?.showTwidCash(obj.customer_details_updated?.twidCash)
                        view?.showEarnNow(obj.customer_details_updated?.earn_now)
                        view?.showSpendNow(obj.customer_details_updated?.spend_now)

                        // Page 1 goes to the append calls and falls back to the empty state when
                        // its list is null or empty; later pages go to the show calls without that
                        // check.
                        if (this.request!!.page != null && this.request!!.page == 1) {
                            if (data.data != null) {
                                // Picks the list by tabIndex, which equals the response's tab at
                                // this point.
                                if (tabIndex == 0) {
                                    if (obj.cashbackDetails != null  && obj.cashbackDetails!!.isNotEmpty()) {
                                        view?.appendCashbackDetails(obj.cashbackDetails)
                                    } else {
                                        view?.showEmptyState(tabIndex)
                                    }
                                } else {
                                    if (obj.transactionDetails != null && obj.transactionDetails!!.isNotEmpty()) {
                                        view?.appendTransactions(obj.transactionDetails)
                                    } else {
                                        view?.showEmptyState(tabIndex)
                                    }
                                }
                            } else {
                                view?.showEmptyState(tabIndex)
                            }
                        } else {
                            if (tabIndex == 0) {
                                view?.showCashbackDetails(obj.cashbackDetails)
                            } else {
                                view?.showTransactions(obj.transactionDetails)
                            }
                        }
                    }
                }
            }
        }

        if (data.inapp_popup != null) {
            view?.onPopup(data.inapp_popup!!)
        }
    }

    /**
     * Exposes this presenter as a ViewCallback; its onViewClicked does nothing.
     */
    val viewCallback: ViewCallback
        get() = this

    override fun onViewClicked(id: Int?, obj: Any?, view: View?) {}
}
