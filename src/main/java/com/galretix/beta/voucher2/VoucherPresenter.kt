/*
 * Drives the voucher list and voucher detail screens. It fills a VoucherModel with device, user,
 * area and city data, wraps it in an ApiRequest of type 47 (list) or 48 (detail) and hands it to
 * the ServiceUpdateListner singleton. Responses come back through onSuccessResponse or
 * onFailureResponse, which branch on that request type and push texts, lists and empty or error
 * states to the VoucherView. The field voucherModel holds the model of the last successful type 47
 * response. loadNextPage therefore works only after a first page has succeeded, and it raises that
 * same object's page in place.
 */
package com.galretix.beta.voucher2

import android.app.Activity
import android.view.View
import com.fashalot.R
import com.galretix.beta.base.ApiProgressListener
import com.galretix.beta.base.AppHelper
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.model.VoucherDetailResponse
import com.galretix.beta.model.VoucherListResponse
import com.galretix.beta.model.VoucherModel
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.utils.AppUtils
import com.galretix.beta.utils.DialogManager

/**
 * Both the view and the activity are nullable. View calls are skipped when it is null, but each
 * ServiceUpdateListner call forces the activity to be non-null.
 */
class VoucherPresenter(view: VoucherView,private var activity: Activity?): AppHelper(), ApiProgressListener,ViewCallback {

    private var view: VoucherView? = view

    /**
     * Both loading callbacks register this presenter again through the singleton's setListener.
     */
    override fun onLoadingStart() {
        ServiceUpdateListner.getInstance(activity!!).setListener(this);
    }

    override fun onLoadingEnd() {
        ServiceUpdateListner.getInstance(activity!!).setListener(this);
    }

    /**
     * This field is null until a type 47 response succeeds. loadNextPage dereferences it with !!,
     * so it must not run before a first page has loaded.
     */
    private var voucherModel:VoucherModel?=null

    /**
     * Builds a separate model and leaves the stored list model untouched. The progress dialog
     * shown here is dismissed when any type 48 response arrives.
     */
    fun loadVoucherDetail(voucherId:Int?)
    {
        var voucherModel = VoucherModel()

        voucherModel.unique_id = AppUtils.getAndroidId(activity)

        voucherModel.app_version =  AppUtils.getAppVersion(activity)

        voucherModel.os= AppUtils.getPlatformName()

        voucherModel.version = AppUtils.getSdkVersion()

        var user = paymentCache.getUser()

        voucherModel.customer_id = user?.customer_id

        // The token is read from a second getUser call rather than from the local user. Both
        // values stay null when no user is cached.
        voucherModel.auth_token = paymentCache.getUser()?.token

        var location_item_selected = appCache.area

        voucherModel.area_id = location_item_selected?.id

        var city = appCache.city

        voucherModel.city_id = city?.id

        voucherModel.voucher_id = voucherId

        var apiRequest =ApiRequest()
        apiRequest.context=activity
        apiRequest.apiRequestData=voucherModel
        // voucher details request
        apiRequest.requestType=48

        DialogManager.showProgress(activity)
        ServiceUpdateListner.getInstance(activity!!).passData(apiRequest)

    }

    /**
     * position carries a view id, not a list index. For a click on the row background, item must
     * be a VoucherListResponse, or the cast throws a ClassCastException.
     */
    override fun onItemUpdated(position: Int, item: Any?) {
        when(position)
        {
            R.id.layout_background_gift_list_row->
            {
                var data = ( item as VoucherListResponse)
                // navigate with the selected voucher's id
                view?.navigate(39,data.voucher_id)
            }
        }
    }

    fun loadNextPage(){

        // This changes the stored object itself, so page 2 becomes 3, and a null model or page
        // throws here. Because the same object is sent, onFailureResponse can recognise it by
        // identity and roll it back.
        voucherModel?.page=voucherModel?.page!!+1

        var apiRequest = ApiRequest()
        apiRequest.context = activity
        apiRequest.apiRequestData = voucherModel!!
        // voucher list request
        apiRequest.requestType =47
        // Unlike reloadFirstPage, this path sets the listener before sending.
        ServiceUpdateListner.getInstance(activity!!).setListener(this);
        ServiceUpdateListner.getInstance(activity as Activity).passData(apiRequest)


    }


    /**
     * Always asks for page 1 with a fresh model. The field is replaced only when the response
     * succeeds, so a failed reload keeps the previous paging state.
     */
    fun reloadFirstPage(){
        var voucherModel = VoucherModel()

        voucherModel.unique_id = AppUtils.getAndroidId(activity as Activity)

        voucherModel.app_version = AppUtils.getAppVersion(activity as Activity)

        voucherModel.os = AppUtils.getPlatformName()

        voucherModel.page = 1

        voucherModel.version = AppUtils.getSdkVersion()

        var user = paymentCache.getUser()
        voucherModel.customer_id =user?.customer_id

        voucherModel.auth_token =  paymentCache.getUser()?.token

        var location = appCache.area
        voucherModel.area_id = location?.id

        var city = appCache.city
        voucherModel.city_id = city?.id

        var apiRequest = ApiRequest()
        apiRequest.context = activity
        apiRequest.apiRequestData = voucherModel
        // voucher list request
        apiRequest.requestType = 47
        // The view is told to refresh before the request goes out.
        view?.onRefresh()


        ServiceUpdateListner.getInstance(activity as Activity).passData(apiRequest)
    }


    override fun onFailureResponse(request: ApiRequest, data: ResultResponse<*>) {
        if(request.requestType==48)
            DialogManager.dismissProgress()
        // A failed next page rolls the stored page back so the next load asks for it again.
        if(request.requestType==47 && request.apiRequestData===voucherModel)
            // For example, a failed request for page 3 sets the page back to 2. A failed
            // reloadFirstPage sends a fresh model, fails the identity check and leaves the stored
            // page alone.
            voucherModel?.page=voucherModel?.page!!-1
        if(data.inapp_popup != null)
        {
            view?.onPopup(data.inapp_popup!!)
        }

        // A no-internet message leads only to a retry prompt, not to the message or error states
        // below.
        if(isNoInternetError(data.message))
        {
            view?.onRetry()

        }
        else
        {
            // A null login_status is treated like false here.
            if(isFalseOrNull(data.login_status))
            {
                // When login_status is false or null, the message is shown and onDismiss2 is
                // called instead of the empty state.
                view?.onMessage(data.message)
                view?.onDismiss2()
            }
            else
            {
                // With login_status true, the screen falls back to the empty and error states.
                view?.onEmptyState()
                view?.showEmpty()
                view?.showError()
            }
        }
    }

    override fun onSuccessResponse(request: ApiRequest, data: ResultResponse<*>) {

        // A handled notification skips everything below, including the popup; a detail progress
        // dialog is dismissed first.
        if(handleNotification(data.redirect_message_data,view))
        {
            if(request.requestType==48)
                DialogManager.dismissProgress()
            return
        }

        // This runs for every success the notification check did not handle, before the
        // type-specific branch.
        view?.onEmptyState()

        when(request.requestType)
        {
            // voucher list response
            47->
            {
                // Keeping the request's own model keeps the page that was asked for. Page 1
                // replaces the list and shows content, while later pages append and hide
                // load-more.
                voucherModel = request.apiRequestData as VoucherModel

                view?.setTitle(data.`static`?.title)
                appCache.memberInfo?.voucher_code_copy_text=data.`static`?.voucher_code_copy_text
                if(data.data!=null)
                {
                    // On page 1, an empty list and a null data both end in the empty and error
                    // states. On later pages they only hide load-more.
                    var voucherList = data.data as ArrayList<VoucherListResponse>

                    if(voucherList.size>0)
                    {
                        if(voucherModel!!.page==1)
                        {
                            view?.setVouchers(voucherList)
                            view?.showContent()
                        }
                        else{
                            view?.appendVouchers(voucherList)
                            view?.hideLoadMore()
                        }

                    }
                    else
                    {
                        if(voucherModel!!.page==1)
                        {
                            view?.showEmpty()
                            view?.showError()
                        }
                        else{
                            view?.hideLoadMore()
                        }
                    }
                }
                else
                {
                    if(voucherModel!!.page==1)
                    {
                        view?.showEmpty()
                        view?.showError()
                    }
                    else{
                        view?.hideLoadMore()
                    }
                }
            }

            // voucher details response
            48->
            {
                // The dialog is dismissed before the status checks, so it closes even when no
                // detail is shown.
                DialogManager.dismissProgress()
                // The detail appears only when login_status and status are both true and data is
                // present. Otherwise the screen is left unchanged.
                if(data.login_status!! && data.status!! && data.data!=null)
                {
                    var voucher = data.data as VoucherDetailResponse
                    view?.setExpiryText(data.`static`?.expires_on_display_text)
                    view?.setTitle(data.`static`?.title)
                    view?.setClaimsText(data.`static`?.claims_display_text)
                    view?.setDetailsText(data.`static`?.voucher_details_display_text)
                    view?.setRedeemText(data.`static`?.how_to_redeem_display_text)
                    view?.setButtonText(data.`static`?.voucher_button_text)
                    appCache.memberInfo?.voucher_code_copy_text=data.`static`?.voucher_code_copy_text
                    // The same static texts that were set one by one above are passed again here,
                    // and voucher_button_text arrives as the fifth label.
                    view?.showVoucherDetail(data.`static`?.expires_on_display_text,data.`static`?.claims_display_text,data.`static`?.voucher_details_display_text,data.`static`?.how_to_redeem_display_text,data.`static`?.voucher_button_text,voucher)

                }

            }
        }

        // This runs after either branch, and also for request types other than 47 and 48.
        if(data.inapp_popup != null)
        {
            view?.onPopup(data.inapp_popup!!)
        }
    }

    override fun onViewClicked(id: Int?, item: Any?, v: View?) {

    }

    /**
     * Exposes this presenter as the ViewCallback, whose onItemUpdated handles row clicks.
     */
    val listener: ViewCallback
        get() = this
}
