/*
 * Lists the calls a payment screen must handle. They cover loader and content visibility, coupon,
 * amount and balance texts, and the lists of debit and credit cards, net banking, wallets and UPI
 * options. They also cover turning card and net banking options off, selection and save events,
 * and refresh, network and session outcomes. Most arguments are nullable, so each implementation
 * decides how to handle a missing list, message or flag.
 */
package com.galretix.beta.payment.cards

import com.galretix.beta.base.NotificationListener
import com.galretix.beta.model.AddCardModel
import com.galretix.beta.model.DebitCardResponse
import com.galretix.beta.model.InAppPopup
import com.galretix.beta.model.Netbanking
import com.galretix.beta.model.PaymentOptionsResponse
import com.galretix.beta.model.PaymentTabModel
import com.galretix.beta.model.UpiModel
import com.galretix.beta.model.Wallet

interface PaymentView : NotificationListener {
    fun setCouponDiscount(message: String?)
    fun hideLoader()
    fun showLoader()
    fun hideAppliedCoupon()
    fun onPaymentOptionsLoaded(response: PaymentOptionsResponse)
    fun hidePaymentOptions()
    fun setPaymentTabs(tabs: ArrayList<PaymentTabModel>, paymentKey: String?)
    fun scrollToTop()
    /**
     * This and the three card-kind flags take nullable values, so implementations must decide
     * what null does.
     */
    fun setAmountToBeProcessed(amount: Int?)
    fun showCashOption()
    fun hideCashOption()
    /**
     * A null list is allowed here and in setCreditCards, separate from an empty one.
     */
    fun setDebitCards(cardList: ArrayList<DebitCardResponse>?)
    fun setCreditCards(savedCardList: ArrayList<DebitCardResponse>?)
    fun showCouponOption()
    /**
     * Both the list and its elements may be null, as in setWalletList.
     */
    fun setNetbankingList(netbanks: List<Netbanking?>?)
    fun setWalletList(wallets: List<Wallet?>?)
    fun setUpiList(upiList: ArrayList<UpiModel>)
    /**
     * Receives the URL to open together with a separate success URL.
     */
    fun openRedirectUrl(url: String?, successUrl: String?)
    fun setCouponTitle(offerText: String?)
    fun setDebitCardDisabled(isDisabled: Boolean?)
    fun setTwidBalance(message: String?)
    fun setTotalAmount(message: String?)
    fun onDebitCardSelected(card: DebitCardResponse)
    /**
     * Both the action and the card may be null.
     */
    fun saveCard(action: String?, card: AddCardModel?)
    fun onNetbankingSelected(netbanking: Netbanking)
    fun onWalletSelected(wallet: Wallet)
    fun onUpiSelected(upi: UpiModel)
    fun onCardAdded(card: AddCardModel)
    fun setRemainingAmount(message: String?)
    fun onVpaEntered(vpa: String)
    fun hideCouponOption()
    fun showAppliedCoupon()
    fun setCreditCardDisabled(isDisabled: Boolean?)
    fun showContent()
    fun setPrecheckoutId(id: String?)
    fun setNetbankingDisabled(isDisabled: Boolean?)
    fun onDebitCardRemoved(card: DebitCardResponse?)
    fun showInAppPopup(inApp: InAppPopup)
    fun onRefreshComplete()
    fun onNetworkError()
    fun onSessionExpired()
    /**
     * data is untyped, so implementations must check its type before using it.
     */
    fun openScreen(position: Int, data: Any?)
}
