/*
 * Drives an offline bill pre-checkout screen. It builds pre-checkout requests of type 19 from
 * device, user and location data plus the user's picks, sends them through ServiceUpdateListner,
 * and draws each response through PrecheckOutView. Two fields carry state between calls:
 * offlineRequest, the base whose store, brand, bill amount and selections later requests reuse,
 * and precheckOutResponse, whose point amounts and precheckout id are copied forward. Only a fully
 * successful type 19 response replaces both; a failure keeps them, or leaves the screen if nothing
 * was accepted yet. sendPaymentOptionRequest turns the accepted state into a PaymentOptionRequest
 * for the view, and a type 23 response is wrapped into a summary for it.
 */
package com.galretix.beta.checkout

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.fashalot.R
import com.galretix.beta.base.AppHelper
import com.galretix.beta.base.ApiProgressListener
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.BankPointRedeem
import com.galretix.beta.model.OfferInit
import com.galretix.beta.model.OfflinePreCheckoutRequest
import com.galretix.beta.model.PaymentOptionRequest
import com.galretix.beta.model.PaymentSummaryResponse
import com.galretix.beta.model.PrecheckOutResponse
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.model.SummeryResponseModel
import com.galretix.beta.model.VoucherInit
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.offerdetails.OfferDetailsDialogFragment
import com.galretix.beta.utils.AppUtils

/**
 * Receives API results through the ApiProgressListener callbacks and list events through
 * ViewCallback. The held activity is cast to Activity or AppCompatActivity in most methods, so it
 * must stay non-null while the presenter is in use.
 */
class OfflinePreCheckoutPresenter(private var view: PrecheckOutView, private var activity: Activity?) :
    AppHelper(), ApiProgressListener, ViewCallback {
    /**
     * Last response accepted from a successful type 19 call. It is null until then, and
     * onFailureResponse treats null as the signal to leave the screen.
     */
    private var precheckOutResponse: PrecheckOutResponse? = null
    /**
     * Base request, set by saveOfflineRequest and replaced by each accepted type 19 request. Its
     * brand, store, bill amount and selections feed every later request and the view's pre-ticked
     * state. Before it is set, requests go out with a null brand and bill amount and store 0.
     */
    private var offlineRequest: OfflinePreCheckoutRequest? = null
    /**
     * Re-runs pre-checkout with the base offers, taking the voucher and the bank from the given
     * lists. isAllSelected drives the all-points fields, isBrandSelected the brand fields and
     * isTwidSelected the twid cash fields. Each field copies the last response's value when its
     * flag is set, else null.
     */
    fun sendPreCheckoutRequest(
         mSelectedVoucherList: ArrayList<VoucherInit>?,
         isTwidSelected: Boolean, isAllSelected: Boolean, isBrandSelected: Boolean,
        mSelectedBankList: List<BankPointRedeem>?
    ) {
        // Only one voucher id is sent. If several vouchers are checked, the last checked one in
        // list order wins; with none checked the value stays null.
        var mSelectedVoucher: String? = null
        if (mSelectedVoucherList != null && mSelectedVoucherList.size > 0) {
            for (voucher in mSelectedVoucherList) {
                if (voucher.isChecked) {
                    mSelectedVoucher = voucher.id.toString()
                }
            }
        }
        // Same rule as for vouchers: the last checked bank entry wins, and none checked leaves
        // every bank field null.
        var mSelectedBankRedeem: BankPointRedeem? = null
        if (!mSelectedBankList.isNullOrEmpty()) {
            for (bank in mSelectedBankList) {
                if (bank.isChecked) {
                    mSelectedBankRedeem = bank
                }
            }
        }
        val request = OfflinePreCheckoutRequest()
        // The cast fails if activity is null, so this method needs a live activity.
        request.unique_id = AppUtils.helper.getAndroidId(activity as Activity)
        request.app_version = AppUtils.helper.getAppVersion(activity as Activity)
        request.os = AppUtils.helper.getPlatformName()
        request.version = AppUtils.helper.getSdkVersion()
        request.customer_id = paymentCache.getUser()?.customer_id
        request.auth_token = paymentCache.getUser()?.token
        request.latitude = createLoader(activity as Activity).getLatitude()
        request.longitude = createLoader(activity as Activity).getLongitude()
        request.city_id = appCache.city?.id
        request.area_id = appCache.area?.id
        request.city = createLoader(activity as Activity).getLocality()
        request.brand_id = offlineRequest?.brand_id
        // A missing base store becomes 0 rather than null.
        request.store_id = if (offlineRequest?.store_id == null) 0 else offlineRequest?.store_id
        request.bill_amount = offlineRequest?.bill_amount
        // The offers ticked are those of the last request (the screen ticks them from it).
        request.offer_ids = offlineRequest?.offer_ids ?: ""
        request.voucher_ids = mSelectedVoucher
        // Null until a response has been accepted. After that it ties this request to the id from
        // the last accepted response.
        request.online_precheckout_id = precheckOutResponse?.online_precheckout_id
        // Example: isBrandSelected true with brandPoint point 120 and amount 12 sends 120 and 12;
        // false sends null for both, whatever the response holds.
        request.brand_points_applied =
            if (isBrandSelected) precheckOutResponse?.brandPoint?.point else null
        request.all_points_applied =
            if (isAllSelected) precheckOutResponse?.twidPoint?.point else null
        request.brand_amount_applied =
            if (isBrandSelected) precheckOutResponse?.brandPoint?.amount else null
        request.all_amount_applied =
            if (isAllSelected) precheckOutResponse?.twidPoint?.amount else null
        request.twid_cash_applied =
            if (isTwidSelected) precheckOutResponse?.twidCash?.amount else null
        request.twid_cash_point_applied =
            if (isTwidSelected) precheckOutResponse?.twidCash?.point else null
        // The bank entry's brand_id is sent as the selected bank id, next to its amount and
        // mapping id.
        request.selected_bank_id = mSelectedBankRedeem?.brand_id
        request.bank_amount_applied = mSelectedBankRedeem?.amount
        request.selected_bank_mapping_id = mSelectedBankRedeem?.bank_mapping_id
        val request1 = ApiRequest()
        request1.context = activity
        request1.apiRequestData = request
        // Type 19 marks a pre-checkout call; both response callbacks branch on it.
        request1.requestType = 19
        // The view is told to refresh before the request is passed on, not when a response
        // arrives.
        view.onRefresh()
        ServiceUpdateListner.getInstance(activity as Activity).passData(request1)
    }

    /**
     * Both loading callbacks register this presenter again as the listener on the
     * ServiceUpdateListner instance for the activity.
     */
    override fun onLoadingStart() {
        ServiceUpdateListner.getInstance(activity!!).setListener(this)
    }

    override fun onLoadingEnd() {
        ServiceUpdateListner.getInstance(activity!!).setListener(this)
    }

    /**
     * Handles row events. A checkbox tick only calls view.showLoader, and a terms tap opens the
     * offer details dialog; other ids are ignored.
     */
    override fun onItemUpdated( type: Int,  value: Any?) {
        when (type) {
            R.id.check_box -> {
                view.showLoader()
            }
            R.id.text_tc -> {
                // value must be an Int for this id or the cast throws; it becomes the dialog's
                // "id" argument.
                val id = value as Int
                // Needs the activity to be an AppCompatActivity to reach its support fragment
                // manager.
                val ft: FragmentManager = (activity as AppCompatActivity).supportFragmentManager
                val dialogFrag = OfferDetailsDialogFragment()
                val msgBundle = Bundle()
                msgBundle.putInt("id", id)
                // Falls back to 0 when there is no base brand.
                msgBundle.putInt("brandId", if (offlineRequest?.brand_id == null) 0 else offlineRequest?.brand_id!!)
                dialogFrag.arguments = msgBundle
                dialogFrag.show(ft, "dialog")
            }
        }
    }
    /**
     * Exposes this presenter through its ViewCallback interface.
     */
    fun getPresenter(): ViewCallback = this


    fun getActivity(): Activity? {
        return activity
    }

    override fun onViewClicked( id: Int?,  obj: Any?,  dialogScope: View?) {

    }


    /**
     * Clears the view, shows any popup, then reports the error in one of three ways before
     * deciding whether to leave the screen.
     */
    override fun onFailureResponse( request: ApiRequest,  data: ResultResponse<*>) {
        view.onEmptyState()
        if (data.inapp_popup != null) {
            view.onPopup(data.inapp_popup!!)
        }
        // The no-internet test comes first. Example: no internet with login_status false takes the
        // retry branch, not session expiry. Session expiry returns early, so neither the back
        // navigation nor the state update below runs.
        if (isNoInternetError(data.message)) {
            view.onRetry()
        }else if (isFalseOrNull(data.login_status)){
            view.onMessage(data.message)
            view.onSessionExpired()
            return
        }else {
            view.onMessage(data.message)
        }

        // With no accepted response, a back press is posted 300 ms later, even after onRetry for a
        // missing connection. Handler() binds to the calling thread's Looper.
        if (precheckOutResponse == null) {
            Handler().postDelayed({ getActivity()?.onBackPressed() }, 300)

        }else if (request.requestType == 19) {
            view.onPrecheckoutDone()
            // The failed request does not replace the last accepted base; it is used only when no
            // base exists yet.
            offlineRequest = offlineRequest ?: request.apiRequestData as OfflinePreCheckoutRequest
        }
    }

    /**
     * If handleNotification consumes the response, nothing else runs, not even the popup at the
     * end.
     */
    override fun onSuccessResponse( request: ApiRequest,  data: ResultResponse<*>) {
        if (handleNotification(data.redirect_message_data, view)) return
        when (request.requestType) {
            // precheckout response
            19 -> {
                // Static summary texts are shown whenever present, even if status or login_status
                // is false.
                view.onEmptyState()
                view.onPrecheckoutDone()
                if (data.static != null) {
                    view.showTitle(data.static?.summary_total?.text)
                    view.showSubtitle(data.static?.summary_voucher?.text)
                    view.showMessage(data.static?.summary_brand?.text)
                    view.showTerms(data.static?.summary_twid?.text)
                    view.showOfferError(data.static?.summary_bank?.text)
                    view.navigateTo(data.static?.twidCash?.text)
                }
                // The request and the response are replaced together only on full success. The
                // selections re-ticked below are therefore those that produced this result.
                if (data.login_status && data.status && data.data != null) {
                    offlineRequest = request.apiRequestData as OfflinePreCheckoutRequest
                    precheckOutResponse = data.data as PrecheckOutResponse
                    view.showCount(precheckOutResponse?.back_button_redirect_screen_id)
                    view.showPrecheckout(precheckOutResponse)
                    // offerList must be an ArrayList or null, else the cast throws.
                    var list = precheckOutResponse?.offerList as ArrayList<OfferInit>?
                    view.showOffers(list,offlineRequest?.offer_ids)
                    // Offers and vouchers are pre-ticked from the ids of the request that produced
                    // this response.
                    view.showVouchers(precheckOutResponse?.voucherList,offlineRequest?.voucher_ids)
                    view.showBrandDetails(precheckOutResponse?.brandDetails)
                    view.showResult(precheckOutResponse?.remainingBalance,precheckOutResponse?.currencySymbol)
                    // Each of the three point rows is drawn only when present with show_row true;
                    // otherwise its paired fallback call runs. A null twidPoint takes the
                    // fallback.
                    if (precheckOutResponse?.twidPoint != null && precheckOutResponse?.twidPoint!!.show_row) {
                        view.onCancel()
                        // The base's applied all-points value is passed in two argument positions.
                        view.applyBrandPoint(precheckOutResponse?.twidPoint,offlineRequest?.all_points_applied , precheckOutResponse?.currencySymbol,offlineRequest?.all_points_applied)
                    } else {
                        view.onContinue()
                    }
                    if (precheckOutResponse?.brandPoint != null && precheckOutResponse?.brandPoint!!.show_row) {
                        view.showBrandPointRow()
                        view.applyPoints(precheckOutResponse?.brandPoint, precheckOutResponse?.brandDetails?.brandName,offlineRequest?.brand_points_applied,precheckOutResponse?.currencySymbol)
                    } else {
                        view.hideBrandPointRow()
                    }
                    if (precheckOutResponse?.twidCash != null && precheckOutResponse?.twidCash!!.show_row) {
                        view.clearOffers()
                        view.showBrandPoint(precheckOutResponse?.twidCash!!, precheckOutResponse?.currencySymbol)
                    } else {
                        view.hideLoader()
                    }
                    view.openLink(precheckOutResponse?.button_text_updated)
                    view.setEnabled(precheckOutResponse?.edit_bill_amount)
                    view.showCardNote(precheckOutResponse?.currencySymbol)
                    view.showWarning(precheckOutResponse?.summary_total_amount)
                    view.showDialog(precheckOutResponse?.summary_voucher_amount)
                    view.showNote(precheckOutResponse?.summary_brand_amount)
                    view.showInfo(precheckOutResponse?.summary_twid_amount)
                    view.showVoucherError(precheckOutResponse?.summary_twid_cash_amount)
                    view.showCouponError(precheckOutResponse?.apply_points_tooltip)
                    view.showHint(precheckOutResponse?.apply_voucher_tooltip)
                    view.showToast(precheckOutResponse?.summary_bank_amount)
                    var benkDebit = precheckOutResponse?.bankList
                    // Bank rows are pre-selected by the accepted request's mapping id.
                    view.showBankRedeem(benkDebit,offlineRequest?.selected_bank_mapping_id)
                    view.showBankError(precheckOutResponse?.bank_tooltip)

                    // Example: allow_to_proceed false with no offers or vouchers (null or ""), no
                    // points and no bank gives setLoading(false). Any one selection, or
                    // allow_to_proceed true, gives setLoading(true).
                    if (precheckOutResponse?.allow_to_proceed == true) {
                        view.setLoading(true)
                    } else if (offlineRequest?.offer_ids.isNullOrEmpty()   && offlineRequest?.voucher_ids.isNullOrEmpty()  && offlineRequest?.brand_points_applied == null  && offlineRequest?.all_points_applied == null && offlineRequest?.selected_bank_id == null ) {
                        view.setLoading(false)
                    } else {
                        view.setLoading(true)
                    }


                }
            }

            // payment options response
            23 -> {
                // Clears the view, and only a fully successful response goes further.
                view.onEmptyState()
                if (data.login_status && data.status && data.data!= null) {
                    // data.data must be a PaymentSummaryResponse here or the cast throws.
                    var response = data.data as PaymentSummaryResponse
                    var summeryResponse = SummeryResponseModel()
                        // Writes the accepted pre-checkout brand id into the summary's brand
                        // details; this is skipped when those details are null.
                        response.getBrandDetails()?.brand_id = precheckOutResponse?.brandDetails?.brandId
                    summeryResponse.paymentSummeryResponse = response
                    summeryResponse.otp_line1 = data.static?.otp_line1
                    summeryResponse.otp_line2 = data.static?.otp_line2
                    summeryResponse.otp_line3 = data.static?.otp_line3
                    // Carries the precheckout id from the accepted pre-checkout response, not from
                    // this payment response.
                    summeryResponse.online_precheckout_id = precheckOutResponse?.online_precheckout_id
                    // The view receives the summary under code 18.
                    view.onItemSelected(18,summeryResponse)
                }
            }
        }

        // Runs for every request type and also for unsuccessful responses, after the type-specific
        // handling.
        if (data.inapp_popup != null) {
            view.onPopup(data.inapp_popup!!)
        }
    }

    /**
     * Like sendPreCheckoutRequest, but it takes the offers checked in the list. Its twid flag drives the
     * all-points fields, and it sets no twid cash or bank fields.
     */
    fun sendPreCheckoutWithOffers(mSelectedOfferList: ArrayList<OfferInit>?, mSelectedVoucherList: ArrayList<VoucherInit>?, isTwidSelected: Boolean, isBrandSelected: Boolean) {
        // Starts as "" so that an empty string, not null, is sent when no offer is checked.
        // TextUtils.isEmpty puts a comma only between ids. Example: offers 5 and 9 checked give
        // "5,9".
        var mSelectedOffer: String? = ""
        if (mSelectedOfferList != null && mSelectedOfferList.size > 0) {
            for (offer in mSelectedOfferList) {
                if (offer.isChecked) {
                    mSelectedOffer = if (TextUtils.isEmpty(mSelectedOffer)) mSelectedOffer + offer.id else mSelectedOffer + "," + offer.id
                }
            }
        }
        // As in sendPreCheckoutRequest, the last checked voucher wins.
        var mSelectedVoucher: String? = null
        if (mSelectedVoucherList != null && mSelectedVoucherList.size > 0) {
            for (voucher in mSelectedVoucherList) {
                if (voucher.isChecked) {
                    mSelectedVoucher = voucher.id.toString()
                }
            }
        }
        val request = OfflinePreCheckoutRequest()
        request.unique_id = AppUtils.helper.getAndroidId(activity as Activity)
        request.app_version = AppUtils.helper.getAppVersion(activity as Activity)
        request.os = AppUtils.helper.getPlatformName()
        request.version = AppUtils.helper.getSdkVersion()
        request.customer_id = paymentCache.getUser()?.customer_id
        request.auth_token = paymentCache.getUser()?.token
        request.latitude = createLoader(activity as Activity).getLatitude()
        request.longitude = createLoader(activity as Activity).getLongitude()
        request.city_id = appCache.city?.id
        request.area_id = appCache.area?.id
        request.city = createLoader(activity as Activity).getLocality()
        request.brand_id = offlineRequest?.brand_id
        request.store_id = if (offlineRequest?.store_id == null) 0 else offlineRequest?.store_id
        request.bill_amount = offlineRequest?.bill_amount
        // Unlike sendPreCheckoutRequest, the offers come from the passed list rather than the
        // base.
        request.offer_ids = mSelectedOffer
        request.voucher_ids = mSelectedVoucher

        // Without twid cash or bank fields, those stay unset on the request, whatever the previous
        // base applied.
        request.online_precheckout_id = precheckOutResponse?.online_precheckout_id
        request.brand_points_applied = if (isBrandSelected) { precheckOutResponse?.brandPoint?.point }else{null}
        request.all_points_applied = if (isTwidSelected) { precheckOutResponse?.twidPoint?.point }else{null}
        request.brand_amount_applied = if (isBrandSelected) { precheckOutResponse?.brandPoint?.amount }else{null}
        request.all_amount_applied = if(isTwidSelected) { precheckOutResponse?.twidPoint?.amount} else{null}
        val request1 = ApiRequest()
        // getActivity() returns the same held activity, so the same non-null requirement applies.
        request1.context = getActivity()
        request1.apiRequestData = request
        request1.requestType = 19
        view.onRefresh()
        ServiceUpdateListner.getInstance(getActivity() as Activity).passData(request1)
    }

    /**
     * Starts pre-checkout from a caller-built request. The request is stored as the base before it
     * is sent, so send methods called before the response arrives reuse its brand, store and bill
     * amount.
     */
    fun saveOfflineRequest(mOfflineRequest: OfflinePreCheckoutRequest?) {
        view.onPrecheckoutStarted()
        offlineRequest = mOfflineRequest
        val  request = ApiRequest()
        request.context = getActivity()
        request.apiRequestData = mOfflineRequest
        request.requestType = 19
        ServiceUpdateListner.getInstance(getActivity() as Activity).passData(request)
        // This check tests voucher_ids only for null and does not look at the bank selection.
        // Example: voucher_ids "" counts as a selection here and gives setLoading(true).
        if (offlineRequest?.offer_ids.isNullOrEmpty()   && offlineRequest?.voucher_ids == null  && offlineRequest?.brand_points_applied == null  && offlineRequest?.all_points_applied == null) {
            view.setLoading(false)
        } else {
            view.setLoading(true)
        }
    }

   /**
    * Builds the payment option request from the accepted state and hands it to the view with code
    * 40. This method does not call ServiceUpdateListner itself.
    */
   fun  sendPaymentOptionRequest(mSelectedVoucherList : ArrayList<VoucherInit>? , isTwidSelected: Boolean, isBrandSelected: Boolean, mSelectedBankList: List<BankPointRedeem>?) {
            // The check reads the base request, not the lists passed in. With allow_to_proceed not
            // true and no offers, voucher, points or bank in the base, it shows a message and
            // returns without building a request.
            if (precheckOutResponse?.allow_to_proceed == true) {
                // proceeding is allowed without any selection
        } else if (offlineRequest?.offer_ids.isNullOrEmpty()   && offlineRequest?.voucher_ids == null  && offlineRequest?.brand_points_applied == null  && offlineRequest?.all_points_applied == null  && offlineRequest?.selected_bank_id == null) {
            view.onMessage("Please Select atleast one offers or points")
                  return
        }
           // The voucher and bank still come from the passed lists, with the last checked entry
           // winning.
           var mSelectedVoucher: String? = null
            if (mSelectedVoucherList != null && mSelectedVoucherList.size > 0) {
                for (voucher in mSelectedVoucherList) {
                    if (voucher.isChecked) {
                        mSelectedVoucher = voucher.id.toString()
                    }
                }
            }
           var mSelectedBankRedeem: BankPointRedeem? = null
           if (!mSelectedBankList.isNullOrEmpty()) {
            for (bank in mSelectedBankList) {
                if (bank.isChecked) {
                    mSelectedBankRedeem = bank
                }
            }
        }
        val request = PaymentOptionRequest()
        request.unique_id = AppUtils.helper.getAndroidId(activity as Activity)
        request.app_version = AppUtils.helper.getAppVersion(activity as Activity)
        request.os = AppUtils.helper.getPlatformName()
        request.version = AppUtils.helper.getSdkVersion()
        request.customer_id = paymentCache.getUser()?.customer_id
        request.auth_token = paymentCache.getUser()?.token
        request.latitude = createLoader(activity as Activity).getLatitude()
        request.longitude = createLoader(activity as Activity).getLongitude()
        request.city = createLoader(activity as Activity).getLocality()
        request.city_id = appCache.city?.id
        request.area_id = appCache.area?.id
        // Brand and bill amount come from the accepted response's brand details; the store comes
        // from the base, with no fallback to 0.
        request.brand_id = precheckOutResponse?.brandDetails?.brandId
        request.store_id = offlineRequest?.store_id
        request.bill_amount = precheckOutResponse?.brandDetails?.billAmount
        // Each redeem field is "0" when the base applied no such points, else the response's
        // amount or the base's points. Example: base brand_points_applied 120 with brandPoint
        // amount 12 gives brand_redeem_amount 12 and brand_point_redeemed 120.
        request.brand_redeem_amount = if ( offlineRequest?.brand_points_applied == null) "0"  else precheckOutResponse?.brandPoint?.amount
        request.twid_redeem_amount = if ( offlineRequest?.all_points_applied == null) "0" else precheckOutResponse?.twidPoint?.amount
        // A null base offer list becomes an empty string.
        request.offer_ids = if (offlineRequest?.offer_ids == null) { ""  }else { offlineRequest?.offer_ids  }
        request.voucher_ids = mSelectedVoucher
        request.brand_point_redeemed =  if ( offlineRequest?.brand_points_applied == null) "0"  else offlineRequest?.brand_points_applied
        request.all_points_redeemed = if ( offlineRequest?.all_points_applied == null) "0" else  offlineRequest?.all_points_applied
        request.brand_amount_redeemed =  if ( offlineRequest?.brand_points_applied == null) "0"  else precheckOutResponse?.brandPoint?.amount
        request.all_amount_redeemed = if ( offlineRequest?.all_points_applied == null) "0" else  precheckOutResponse?.twidPoint?.amount
        request.checkout_type = "bill_transaction"
        request.bank_amount_applied = mSelectedBankRedeem?.amount
        request.selected_bank_id = mSelectedBankRedeem?.brand_id
        request.selected_bank_mapping_id = mSelectedBankRedeem?.bank_mapping_id
        request.online_precheckout_id =  precheckOutResponse?.online_precheckout_id
        // Both twid cash fields depend on twid_cash_applied being set. When it is set,
        // twid_cash_point_applied is copied as it stands, even if null.
        request.twid_cash_applied = if ( offlineRequest?.twid_cash_applied == null) "0" else offlineRequest?.twid_cash_applied
        request.twid_cash_point_applied = if ( offlineRequest?.twid_cash_applied == null) "0" else offlineRequest?.twid_cash_point_applied
        view.onItemSelected(40, request)
    }


}
