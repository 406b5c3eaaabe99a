/*
 * Drives an offline bill-payment redemption screen. It sends an init request (type 10) for a brand
 * and store and turns the reply into offers, amounts and errors on the OfflineView. It then builds
 * a pre-checkout from the entered bill amount, refreshes it with type 19 calls as the user picks
 * vouchers, points or a bank, and finally builds a payment-option request that it hands to the
 * view. Network calls go through the ServiceUpdateListner singleton, which reports back into
 * onSuccessResponse or onFailureResponse, where the code branches on requestType. State builds up
 * in order: redeemModel, offlineInitResponse, preCheckoutRequest, then precheckOutResponse, and
 * proceedToPayment reads the last two.
 */
package com.galretix.beta.i.offlinepay

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.fashalot.R
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.base.ApiProgressListener
import com.galretix.beta.base.AppHelper
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.BankPointRedeem
import com.galretix.beta.model.OfflineInitResponse
import com.galretix.beta.model.OfflinePreCheckoutRequest
import com.galretix.beta.model.PayOfflineOffer
import com.galretix.beta.model.PaymentOptionRequest
import com.galretix.beta.model.PrecheckOutResponse
import com.galretix.beta.model.RedeemOfflineModel
import com.galretix.beta.model.RedeemOfflinerequest
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.model.VoucherInit
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.offerdetails.OfferDetailsDialogFragment
import com.galretix.beta.utils.AppUtils

/**
 * Holds the activity as nullable, but the methods force-unwrap or cast it, so it must be non-null
 * (and an AppCompatActivity for the terms dialog) whenever requests or clicks arrive.
 */
class OfflineRedeemPresenter(view: OfflineView, private var activity: Activity?) : AppHelper(), ApiProgressListener, ViewCallback {
    /**
     * Set by submitOfflineRedeem; read for screenId and bill_amount on the init reply and for
     * brand_id in the terms dialog.
     */
    private var redeemModel: RedeemOfflineModel? = null
    /**
     * Filled from a successful type 10 reply; supplies the brand name and logo copied into the
     * pre-checkout.
     */
    private var offlineInitResponse: OfflineInitResponse? = null
    /**
     * Assigned in submitBillAmount; later calls copy brand, store and bill amount from it, and
     * proceedToPayment reads its selections.
     */
    private var preCheckoutRequest: OfflinePreCheckoutRequest? = null
    /**
     * Replaced on each successful type 19 reply; source of the point amounts used for redemption
     * and payment.
     */
    private var precheckOutResponse: PrecheckOutResponse? = null
    /**
     * Set once in init from the constructor argument; every use of it is a null-safe call.
     */
    val view: OfflineView?

    fun submitOfflineRedeem(model: RedeemOfflineModel?) {
        if (model?.brand_id == null) activity?.onBackPressed()
        // Kept so the type 10 reply and the terms dialog can read the same model later.
        redeemModel = model

        // The presenter registers itself as the singleton's listener before sending, so the reply
        // reaches this instance's callbacks.
        ServiceUpdateListner.getInstance(activity!!).setListener(this)
        val offlinerequest = RedeemOfflinerequest()
        offlinerequest.unique_id = AppUtils.getAndroidId(activity as Activity)
        offlinerequest.app_version = AppUtils.getAppVersion(activity as Activity)
        offlinerequest.os = AppUtils.platformName
        offlinerequest.version = AppUtils.sdkVersion
        offlinerequest.customer_id = paymentCache.user?.getCustomer_id()
        offlinerequest.auth_token = paymentCache.user?.getToken()
        offlinerequest.latitude = createLoader(activity as Activity).getLatitude()
        offlinerequest.longitude = createLoader(activity as Activity).getLongitude()
        offlinerequest.area_id = appCache.area?.id
        offlinerequest.city_id = appCache.city?.id
        offlinerequest.city = createLoader(activity as Activity).getLocality()

        offlinerequest.brand_id = model?.brand_id
        offlinerequest.store_id = model?.store_id

        val request = ApiRequest()
        request.context = activity
        request.apiRequestData = offlinerequest
        // Type 10 marks the init call; both response callbacks branch on this value.
        request.requestType = 10
        ServiceUpdateListner.getInstance(activity as Activity).passData(request)

    }

    /**
     * Loading start and end both hand the singleton's listener back to this presenter, so the next
     * reply is delivered here.
     */
    override fun onLoadingStart() {
        ServiceUpdateListner.getInstance(activity!!).setListener(this)
    }

    override fun onLoadingEnd() {
        ServiceUpdateListner.getInstance(activity!!).setListener(this)
    }

    /**
     * Clicks arrive here by view id; the type of item depends on which view was clicked.
     */
    override fun onItemUpdated(id: Int, item: Any?) {

        when (id) {
            // Passes the raw item to the view under action code 11.
            R.id.offer_item -> view?.onOfflineAction(11, item)
            R.id.more_offer -> {
                // The cast throws ClassCastException if the item is not a PayOfflineOffer.
                val offer = item as PayOfflineOffer
                view?.showOffer(offer)
            }
            R.id.text_tc -> {
                // The item must be an Int; it becomes the dialog's "id" argument.
                val intValue = item as Int
                val offerDetailsDialogFragment = OfferDetailsDialogFragment()
                val args = Bundle()
                args.putInt("id", intValue)
                // Throws if no model with a brand_id has been stored by submitOfflineRedeem,
                // because of the !! on brand_id.
                args.putInt("brandId", redeemModel?.brand_id!!)
                offerDetailsDialogFragment.arguments = args
                val supportFragmentManager = (activity as AppCompatActivity).supportFragmentManager
                offerDetailsDialogFragment.show(supportFragmentManager, "dialog")

            }

        }
    }

    /**
     * Returns this presenter where a ViewCallback is expected, so clicks then land in
     * onItemUpdated.
     */
    fun getListener(): ViewCallback {
        return this
    }

    /**
     * The empty state and the message are shown for every failure.
     */
    override fun onFailureResponse(request: ApiRequest, data: ResultResponse<*>) {
        view?.onEmptyState()
        if (data.inapp_popup != null) {
            this.view?.onPopup(data.inapp_popup!!)
        }
        // Only one recovery path runs, checked in this order: a no-internet failure retries even
        // if login_status is false, and the type 10 branch runs only when neither earlier case
        // matches.
        if (isNoInternetError(data.message)) view?.onRetry()
        else if (isFalseOrNull(data.login_status)) view?.onDismiss2()
        else if (request.requestType == 10) {
            view?.onEmptyState()
            view?.hideOfflineLoading()
            view?.onRetry()
        }
        view?.onMessage(data.message)

    }

    /**
     * The requestType tells which reply this is: 10 for init, 19 for pre-checkout.
     */
    override fun onSuccessResponse(request: ApiRequest, data: ResultResponse<*>) {

        // A handled redirect notification ends processing here, so neither the type branch nor the
        // in-app popup runs.
        if (handleNotification(data.redirect_message_data, view)) return
        when (request.requestType) {
            10 -> {
                when (redeemModel?.screenId) {
                    // Screen 17 skips manual entry: the init reply is stored if it has the right
                    // type, then the bill amount carried in redeemModel is submitted at once, so
                    // the pre-checkout already gets the brand name and logo.
                    17 -> {
                        if (data.data is OfflineInitResponse) offlineInitResponse = data.data as OfflineInitResponse
                        submitBillAmount(redeemModel?.bill_amount, redeemModel)
                    }
                    else -> {view?.hideOfflineLoading();view?.onEmptyState()}
                }
                // Runs for every screen after the screenId branch; the cast throws if a successful
                // reply carries a payload other than an OfflineInitResponse.
                if (data.login_status.and(data.status) && data.data != null) {
                    offlineInitResponse = data.data as OfflineInitResponse
                    view?.setOffers(offlineInitResponse!!.offerDetails)
                    view?.showOfflineInit(offlineInitResponse!!)
                    view?.showOfflineError(offlineInitResponse!!.min_bill_amount_text)
                    view?.showAmount(offlineInitResponse!!.min_bill_amount)
                    // The button state changes only when the reply says whether the amount is
                    // editable; otherwise it stays as it was.
                    if (offlineInitResponse!!.bill_amount_editable != null)
                        view?.setButtonEnabled(offlineInitResponse!!.bill_amount_editable!!)
                }
            }
            19 -> {
                // A failed or empty reply leaves the previous precheckOutResponse in place.
                if (data.status && data.data != null) precheckOutResponse = data.data as PrecheckOutResponse
            }

        }
        // Popups are shown after either request type has been handled.
        if (data.inapp_popup != null) {
            view?.onPopup(data.inapp_popup!!)
        }

    }

    fun proceedToPayment() {
        // Proceeds when the server allows it or the stored pre-checkout holds an offer, voucher,
        // point or bank selection; an empty offer_ids string counts as no offer.
        if (precheckOutResponse?.allow_to_proceed == true ||
                !TextUtils.isEmpty(preCheckoutRequest?.offer_ids) ||
                preCheckoutRequest?.voucher_ids != null ||
                preCheckoutRequest?.brand_points_applied != null ||
                preCheckoutRequest?.all_points_applied != null ||
                preCheckoutRequest?.selected_bank_id != null) {
            val request = PaymentOptionRequest()
            request.unique_id = AppUtils.getAndroidId(activity as Activity)
            request.app_version = AppUtils.getAppVersion(activity as Activity)
            request.os = AppUtils.platformName
            request.version = AppUtils.sdkVersion
            request.customer_id = paymentCache.user?.getCustomer_id()
            request.auth_token = paymentCache.user?.getToken()
            request.latitude = createLoader(activity as Activity).getLatitude()
            request.longitude = createLoader(activity as Activity).getLongitude()
            request.city = createLoader(activity as Activity).getLocality()
            request.city_id = appCache.city?.id
            request.area_id = appCache.area?.id

            request.brand_id = precheckOutResponse?.brandDetails?.brandId
            request.store_id = preCheckoutRequest?.store_id
            request.bill_amount = precheckOutResponse?.brandDetails?.billAmount

            // Unapplied points are sent as "0"; applied ones take the amount from the latest
            // pre-checkout reply, which is null if that reply lacks it.
            request.brand_redeem_amount = if (preCheckoutRequest?.brand_points_applied == null) "0" else precheckOutResponse?.brandPoint?.amount
            request.twid_redeem_amount = if (preCheckoutRequest?.all_points_applied == null) "0" else precheckOutResponse?.twidPoint?.amount
            // Null id lists become empty strings, so the request never carries null offer or
            // voucher ids.
            request.offer_ids = if (preCheckoutRequest?.offer_ids == null) "" else preCheckoutRequest?.offer_ids
            request.voucher_ids = if (preCheckoutRequest?.voucher_ids != null) preCheckoutRequest?.voucher_ids else ""
            request.brand_point_redeemed = if (preCheckoutRequest?.brand_points_applied == null) "0" else preCheckoutRequest?.brand_points_applied
            request.all_points_redeemed = if (preCheckoutRequest?.all_points_applied == null) "0" else preCheckoutRequest?.all_points_applied
            request.brand_amount_redeemed = if (preCheckoutRequest?.brand_points_applied == null) "0" else precheckOutResponse?.brandPoint?.amount
            request.all_amount_redeemed = if (preCheckoutRequest?.all_points_applied == null) "0" else precheckOutResponse?.twidPoint?.amount
            request.bank_amount_applied = preCheckoutRequest?.bank_amount_applied
            request.selected_bank_id = preCheckoutRequest?.selected_bank_id
            request.selected_bank_mapping_id = preCheckoutRequest?.selected_bank_mapping_id
            request.checkout_type = "bill_transaction"

            // Nothing is sent here; action code 40 passes the built request to the view.
            view?.onOfflineAction(40, request)
        } else {
            view?.onMessage("Please Select atleast one offer or point")
        }
    }

    fun submitBillAmount(s: String?, model: RedeemOfflineModel?) {
        // Accepts only text that parses to a number above zero: "250" passes as 250.0, while "0",
        // "-5" or "abc" (null, so 0.0 by the fallback) go to the else branch.
        if (!TextUtils.isEmpty(s) && (s?.toDoubleOrNull() ?: 0.0) > 0) {
            val request = OfflinePreCheckoutRequest()
            request.unique_id = AppUtils.getAndroidId(activity as Activity)
            request.app_version = AppUtils.getAppVersion(activity as Activity)
            request.os = AppUtils.platformName
            request.version = AppUtils.sdkVersion
            request.push_message_identifier = model?.push_message_identifier
            request.customer_id = paymentCache.user?.getCustomer_id()
            request.auth_token = paymentCache.user?.getToken()
            request.latitude = createLoader(activity as Activity).getLatitude()
            request.longitude = createLoader(activity as Activity).getLongitude()
            request.city = createLoader(activity as Activity).getLocality()
            request.area_id = appCache.area?.id
            request.city_id = appCache.city?.id

            request.brand_id = model?.brand_id
            // A missing store id is sent as 0 rather than null.
            request.store_id = model?.store_id ?: 0
            request.bill_amount = s?.toDouble()
            request.offer_ids = ""
            // Brand name and logo stay null if no init reply has been stored yet.
            request.store_name=offlineInitResponse?.brand_name_display_text
            request.logoUrl= offlineInitResponse?.brandLogo
            // The API request is built but not sent; the pre-checkout is handed to the view directly.
            val request1 = ApiRequest()
            request1.context = activity
            request1.apiRequestData = request
            // Type 19 carries an OfflinePreCheckoutRequest; onSuccessResponse stores its
            // response as the PrecheckOutResponse.
            request1.requestType = 19
            // Stored before the view is updated so later selection and payment steps build on this
            // request.
            preCheckoutRequest = request
            view?.showPreCheckout(request)
            // After one second the loading indicator is hidden and the empty state shown; the
            // no-argument Handler binds to the calling thread's Looper, so this must run on a
            // thread that has one, such as the main thread.
            Handler().postDelayed(Runnable {
                view?.hideOfflineLoading()
                view?.onEmptyState()
            },1000)
        } else {
            // Invalid or missing amounts only show a prompt; no pre-checkout is stored.
            view?.showOfflineLoading()
            view?.onMessage("Please Enter Amount")
        }

    }

    /**
     * Builds a type 19 pre-checkout from the user's picks plus the stored pre-checkout data; its
     * reply replaces precheckOutResponse.
     */
    fun submitRedeemSelection(list: ArrayList<VoucherInit>?, isAllPoints: Boolean, isBrandPoints: Boolean, bankData: List<BankPointRedeem>?) {
        view?.setLoadingVisible(false)
        var vouchers: String? = null
        if (list != null && list.size > 0) {
            // Only the last checked voucher is kept: if vouchers 5 and 9 are checked in that
            // order, voucher_ids is "9"; none checked leaves it null.
            for (init in list) {
                if (init.isChecked) {
                    vouchers = init.id.toString()
                }
            }
        }

        var selectedBank: BankPointRedeem? = null
        if (bankData != null&&!bankData.isEmpty()) {
            // Likewise the last checked bank wins; with none checked, all three bank fields are
            // sent as null.
            for (bankPointRedeem in bankData) {
                if (bankPointRedeem.isChecked){
                    selectedBank=bankPointRedeem
                }
            }
        }
        val request = OfflinePreCheckoutRequest()
        request.unique_id = AppUtils.getAndroidId(activity as Activity)
        request.app_version = AppUtils.getAppVersion(activity as Activity)
        request.os = AppUtils.platformName
        request.version = AppUtils.sdkVersion
        request.customer_id = paymentCache.user?.getCustomer_id()
        request.auth_token = paymentCache.user?.getToken()
        request.latitude = createLoader(activity as Activity).getLatitude()
        request.longitude = createLoader(activity as Activity).getLongitude()
        request.city_id = appCache.city?.id
        request.area_id = appCache.area?.id
        request.city = createLoader(activity as Activity).getLocality()

        // Brand, store and bill amount come from preCheckoutRequest, so submitBillAmount must have
        // run first or they are null, with the store falling back to 0.
        request.brand_id = preCheckoutRequest?.brand_id
        request.store_id = preCheckoutRequest?.store_id ?: 0
        request.bill_amount = preCheckoutRequest?.bill_amount
        request.offer_ids = ""
        request.voucher_ids = vouchers
        // Points and amounts are taken from the last pre-checkout reply only for the enabled
        // kinds; disabled kinds are sent as null.
        request.brand_points_applied = if (isBrandPoints) precheckOutResponse?.brandPoint?.point else null
        request.all_points_applied = if (isAllPoints) precheckOutResponse?.twidPoint?.point else null

        request.brand_amount_applied = if (isBrandPoints) precheckOutResponse?.brandPoint?.amount else null
        request.all_amount_applied = if (isAllPoints) precheckOutResponse?.twidPoint?.amount else null
        request.selected_bank_id=selectedBank?.brand_id
        request.bank_amount_applied=selectedBank?.amount
        request.selected_bank_mapping_id=selectedBank?.bank_mapping_id
        val request1 = ApiRequest()
        request1.context = activity
        request1.apiRequestData = request
        request1.requestType = 19
        // The view is refreshed before the request is sent; the result arrives later in
        // onSuccessResponse or onFailureResponse.
        view?.onRefresh()
        ServiceUpdateListner.getInstance(activity as Activity).passData(request1)

    }

    /**
     * Assigns the constructor's view to the read-only property.
     */
    init {
        this.view = view

    }

    override fun onViewClicked(id: Int?, o: Any?, view: View?) {

    }

}
