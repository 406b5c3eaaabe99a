/*
 * Decides which cached list the bank-select screen shows and records the user's pick. setType
 * takes bank_list or brand_list from appCache.cardInit and pushes it to the view with a title. The
 * presenter is also the adapter's ViewCallback, so a row tap arrives in onItemUpdated, which
 * stores the item and closes the screen through the activity. The response handlers forward
 * popups, retries and messages to the view.
 */
package com.galretix.beta.bankselect

import android.app.Activity
import android.view.View
import com.fashalot.R
import com.galretix.beta.base.ApiProgressListener
import com.galretix.beta.base.AppHelper
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.BrandList
import com.galretix.beta.model.ResultResponse

class BankListPresenter(view: BankListView, activity: Activity?): AppHelper(), ApiProgressListener, ViewCallback {



    private var view:BankListView?
    private var activity:Activity?
    private var type:Int?=0
    init {
        this.view=view
        this.activity=activity
    }

    override fun onViewClicked(integer: Int?, o: Any?, view: View?) {

    }


    override fun onLoadingStart() {
    }

    override fun onLoadingEnd() {

    }
   fun getItemListener():ViewCallback{
       return this
   }

    // 204 selects the bank list, anything else the brand list
    fun setType(b:Int?){
        type=b
        // Null and every value other than 204 fall through to the brand list.
        if (type !=null && type==204){
            view?.showTitle("Choose Bank")
            view?.showBanks(appCache.cardInit?.bank_list)
        }else{
            view?.showTitle("Choose Brand")
            view?.showBanks(appCache.cardInit?.brand_list)
        }
    }
    override fun onItemUpdated(viewId: Int, item: Any?) {

        // Only taps carrying the bank_item id are handled. The item is cast to BrandList, and the
        // cast throws if anything else is passed.
        if (viewId==R.id.bank_item){

          if (type!=null && type == 204){
              appCache.selectedBank=(item as BrandList)
          }else{
            appCache.selectedBrand=(item as BrandList)
          }

            // The selection is written before going back, so it is already in the cache when this
            // screen closes.
            activity?.onBackPressed()
        }
    }

    override fun onSuccessResponse(request: ApiRequest, data: ResultResponse<*>) {
        if (handleNotification(data.redirect_message_data, view)) {
            return
        }
        if (data.inapp_popup!=null)
            view?.onPopup(data.inapp_popup!!)
    }

    override fun onFailureResponse(request: ApiRequest, data: ResultResponse<*>) {
        // The popup is shown whatever the error is. Then a no-internet message triggers a retry;
        // otherwise a false or null login_status shows the message and dismisses.
        if (data.inapp_popup!=null)
            view?.onPopup(data.inapp_popup!!)
        if (isNoInternetError(data.message)) {

            view?.onRetry()
        } else if (isFalseOrNull(data.login_status)) {

            view?.onMessage(data.message)
            view?.onDismiss2()
        }
    }

}
