package com.galretix.beta.payment.cards

import com.galretix.beta.base.NotificationListener
import com.galretix.beta.model.AddCardModel
import com.galretix.beta.model.DebitCardResponse
import com.galretix.beta.model.Netbanking
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.PaymentOptionsResponse
import com.galretix.beta.model.PaymentTabModel
import com.galretix.beta.model.UpiModel
import com.galretix.beta.model.Wallet

/**
 * Screen contract for the payment options flow; it also receives notifications as a
 * NotificationListener.
 */
interface PaymentView : NotificationListener {
    fun showToast(message: String)
    fun hideLoader()
    fun showLoader(message: String)
    fun clearFields()
    fun showPaymentOptions(response: PaymentOptionsResponse)
    fun navigateBack()
    fun showTabs(tabs: ArrayList<PaymentTabModel>, paymentKey: String)
    fun scrollToTop()
    /**
     * This and setCardsVisible, setButtonEnabled and setRefreshing take nullable values, so
     * implementations must decide what null does.
     */
    fun setTabPosition(position: Int?)
    fun showEmptyState()
    fun hideEmptyState()
    fun showDebitCards(cardList: ArrayList<DebitCardResponse>)
    fun showSavedCards(savedCardList: ArrayList<DebitCardResponse>)
    fun showAddCard()
    fun showNetbanks(netbanks: List<Netbanking>)
    fun showWallets(wallets: List<Wallet>)
    fun showUpiOptions(upiList: ArrayList<UpiModel>)
    fun updateStatus(status: String, message: String)
    fun showOfferText(offerText: String)
    fun setCardsVisible(isVisible: Boolean?)
    fun showStatusText(message: String)
    fun showCvvError(message: String)
    fun onDebitCardSelected(card: DebitCardResponse)
    fun saveCard(action: String, card: AddCardModel)
    fun onNetbankingSelected(netbanking: Netbanking)
    fun onWalletSelected(wallet: Wallet)
    fun onUpiSelected(upi: UpiModel)
    fun onCardAdded(card: AddCardModel)
    fun showHint(message: String)
    fun showVpaError(message: String)
    fun clearCardInput()
    fun resetForm()
    fun setButtonEnabled(isEnabled: Boolean?)
    fun refreshList()
    fun dismissDialog()
    fun setRefreshing(isRefreshing: Boolean?)
    fun onDebitCardRemoved(card: DebitCardResponse)
    fun showNotification(position: Int, notificationMessage: NotificationMessage)
    /**
     * value is untyped, so implementations must check its type before using it.
     */
    fun setItemAt(position: Int, value: Any?)
}
