/*
 * Builds transaction-history requests for three time ranges, sends them through the
 * ServiceUpdateListner singleton with request type 59, and turns the responses into calls on the
 * TransactionView. loadHistory always asks for page 1; tab fragments raise event 10 through
 * responseListener to fetch the next page of the last answered request. A response is matched to a
 * tab by its time range and applied only while that tab is still currentTab. pendingPageRequest
 * keeps further next-page events out while one is outstanding.
 */
package com.galretix.beta.transactionhistory

import android.app.Activity
import android.view.View
import com.fashalot.R
import com.galretix.beta.base.ApiProgressListener
import com.galretix.beta.base.AppHelper
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.History
import com.galretix.beta.model.NewTransactionStatus
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.model.TransactionHistoryRequest
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.utils.AppUtils

class TransactionHistoryPresenter(
    view: TransactionView,
    private var activity: Activity?
) : AppHelper(),
    ApiProgressListener, ViewCallback {

    private var view: TransactionView? = view
    /**
     * These range strings are sent as time_range and compared back in both response handlers,
     * which map today to 0, this_month to 1 and all to 2.
     */
    private val allRange = "all"
    private val todayRange = "today"
    private val thisMonthRange = "this_month"
    /**
     * Set only from a response for the current tab, success or failure; the next-page event
     * increments its page in place and resends this same object.
     */
    private var lastRequest: TransactionHistoryRequest? = null
    /**
     * The next-page request in flight, compared by identity in both handlers and cleared when its
     * response arrives.
     */
    private var pendingPageRequest: TransactionHistoryRequest? = null
    private var currentTab: Int = 0
    /**
     * Any position other than 0 or 1 falls back to all, such as 2. Both activity casts throw when
     * activity is null. lastRequest is not set here, so it only changes when the response arrives.
     */
    fun loadHistory(pos: Int) {
        currentTab = pos
        view?.onRefresh()
        var range = allRange
        when (pos) {
            0 -> range = todayRange
            1 -> range = thisMonthRange
        }
        val transactionHistoryRequest = TransactionHistoryRequest()
        transactionHistoryRequest.setUnique_id(AppUtils.helper.getAndroidId(activity as Activity))
        transactionHistoryRequest.setApp_version(AppUtils.helper.getAppVersion(activity as Activity))
        transactionHistoryRequest.setOs(AppUtils.helper.getPlatformName())
        transactionHistoryRequest.setVersion(AppUtils.helper.getSdkVersion())
        transactionHistoryRequest.setCustomer_id(paymentCache.getUserResponse()?.customer_id)
        transactionHistoryRequest.setAuth_token(paymentCache.getUserResponse()?.token)
        transactionHistoryRequest.setTime_range(range)
        transactionHistoryRequest.setPage(1)
        val apiRequest = ApiRequest()
        apiRequest.context = activity
        apiRequest.apiRequestData = transactionHistoryRequest
        apiRequest.requestType = 59
        view!!.onRefresh()
        ServiceUpdateListner
            .getInstance(activity as Activity)
            .passData(apiRequest)
    }


    /**
     * Called by the view in onCreateView so that it builds its tab adapter.
     */
    override fun onLoadingStart() {
        view?.refresh()
    }

    /**
     * Registers this presenter for service responses; the fragment calls this in onResume before
     * loadHistory.
     */
    override fun onLoadingEnd() {
        ServiceUpdateListner.getInstance().setListener(this)
    }

    override fun onItemUpdated(event: Int, data: Any?) {
        when (event) {
            R.id.invoice_url -> {
                if (data != null) {
                    val invoice = data as History
                    view?.showHistory(invoice)
                }
            }
            10 -> {

                // Worked example: a last request at page 2 becomes page 3 and is sent, and a
                // second event that arrives before its response returns here.
                if (pendingPageRequest != null) return
                lastRequest?.let { it.setPage(it.getPage()!! + 1) }
                pendingPageRequest = lastRequest
                val apiRequest = ApiRequest()
                apiRequest.context = activity
                apiRequest.apiRequestData = lastRequest
                apiRequest.requestType = 59
                ServiceUpdateListner.getInstance(activity as Activity)
                    .passData(apiRequest)
            }
        }

    }

    override fun onViewClicked(id: Int?, data: Any?, v: View?) {
    }

    /**
     * Handed to each tab fragment so that its events arrive in onItemUpdated.
     */
    val responseListener: ViewCallback
        get() = this

    override fun onFailureResponse(
        request: ApiRequest,
        data: ResultResponse<*>
    ) {

        view?.onEmptyState()
        if (data.getInapp_popup() != null) {
            view?.onPopup(data.getInapp_popup()!!)
        }
        if (request.requestType== 59) {
            if (request.apiRequestData === pendingPageRequest) pendingPageRequest = null
            if (isNoInternetError(data.getMessage()))
                view?.onRetry()

            val failedRequest = request.apiRequestData as TransactionHistoryRequest

            // A range that matches no tab maps to 3, which none of the three tabs has, so that
            // response is dropped, as is one for a tab the user has left.
            val timeRangePos =
                when (failedRequest.getTime_range()) {
                    allRange -> 2
                    thisMonthRange -> 1
                    todayRange -> 0
                    else -> 3
                }
            if (timeRangePos == currentTab) {
                // Kept even on failure, so a later next-page event asks for the failed page again.
                lastRequest = failedRequest
                // A failed later page steps back so the next event 10 asks for it again: page 3
                // fails, is stored as 2, and the next event sends 3. A null page is left as it is.
                // A failed page 1 instead shows the tab's empty state.
                if (lastRequest?.getPage() == null || lastRequest?.getPage()!! != 1) {
                    lastRequest?.getPage()?.let { lastRequest?.setPage(it - 1) }

                    view?.onTransactionRemoved(currentTab)
                    view?.onMessage(data.getMessage())

                } else {
                    view?.onTransactionSelected(currentTab)
                }
            }

        }
    }

    override fun onSuccessResponse(
        request: ApiRequest,
        data: ResultResponse<*>
    ) {
        // Cleared before the notification check so an early return does not block later next-page
        // events.
        if (request.apiRequestData === pendingPageRequest) pendingPageRequest = null
        // When this returns true, the list update and any in-app popup are skipped for this
        // response.
        if (handleNotification(data.getRedirect_message_data(), view))
            return
        view?.onEmptyState()
        if (request.requestType== 59) {
            val answeredRequest = request.apiRequestData as TransactionHistoryRequest
            // The static block is copied into appCache on every type-59 success, whichever tab it
            // belongs to.
            appCache.headerImage = data.getStatic()?.getCopy()
            appCache.footerImage = data.getStatic()?.getEarn()
            appCache.logoImage = data.getStatic()?.getRedeem()
            appCache.resetImage(data.getStatic()?.getRefund())
            appCache.promoImage = data.getStatic()?.getSuccess()
            appCache.popupImage = data.getStatic()?.getFailed()
            appCache.primaryRow = data.getStatic()?.getTransaction_id_prefix()
            appCache.secondaryRow = data.getStatic()?.getTotal_points_earned_text()

            val timeRangePos =
                when (answeredRequest.getTime_range()) {
                    todayRange -> 0
                    thisMonthRange -> 1
                    allRange -> 2
                    else -> 3
                }

            if (timeRangePos == currentTab) {
                lastRequest = answeredRequest
                val page = lastRequest!!.getPage()
                // Page 1 replaces the tab's rows, or shows its empty state when data is null.
                // Later pages append, and null data shows the no-more message.
                if (page == null || page != 1) {
                    if (data.getData() != null)
                        view?.appendTransactions(
                            data.getData() as ArrayList<NewTransactionStatus>,
                            currentTab
                        )
                    else
                        view?.onMessage("No More Transactions Found")
                } else if (data.getData() != null)
                    view?.replaceTransactions(
                        data.getData() as ArrayList<NewTransactionStatus>,
                        currentTab
                    )
                else
                    view?.onTransactionSelected(currentTab)
            }
        }
        // Popups are shown for any request type, after the list update.
        if (data.getInapp_popup() != null) {
            view?.onPopup(data.getInapp_popup()!!)
        }
    }

}
