/*
 * Screen contract for offline payment: loading states, bill amount, init and pre-checkout data,
 * the offer list and a single offer, button enablement and error text.
 */
package com.galretix.beta.i.offlinepay

import com.galretix.beta.base.NotificationListener
import com.galretix.beta.model.OfflineInitResponse
import com.galretix.beta.model.OfflinePreCheckoutRequest
import com.galretix.beta.model.PayOfflineOffer

interface OfflineView : NotificationListener {
    fun showOfflineLoading()
    fun hideOfflineLoading()
    fun showAmount(amount: Double?)
    fun showOfflineInit(offlineInit: OfflineInitResponse)
    fun showPreCheckout(preCheckout: OfflinePreCheckoutRequest)
    fun showOffer(offer: PayOfflineOffer)
    fun setLoadingVisible(isLoading:Boolean)
    /**
     * Takes an action id and an untyped item, the same shape as onItemUpdated.
     */
    fun onOfflineAction(action:Int,item:Any?)
    fun setOffers(list: ArrayList<PayOfflineOffer>?)
    fun setButtonEnabled(isEnabled:Boolean)
    fun showOfflineError(message: String?)
}
