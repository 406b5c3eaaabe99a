/*
 * Declares what a screen must do for the earn presenter: show the balance and the category and
 * offer lists, and switch between results, no results and session expiry.
 */
package com.galretix.beta.earn

import com.galretix.beta.base.NotificationListener
import com.galretix.beta.model.EarnCategoryList
import com.galretix.beta.model.EarnOfferList
import com.galretix.beta.model.NotificationMessageData

/**
 * Calls the presenter makes that are not declared here, such as onRetry, onPopup and onEmptyState,
 * come through NotificationListener.
 */
interface EarnListView : NotificationListener {
    fun showBalance(twid_cash_balance: String?, redirectMessageData: NotificationMessageData?)
    fun onDataLoaded()
    fun setCategories(categoryList: List<EarnCategoryList>)
    fun setOffers(offersList: List<EarnOfferList>)
    fun hideOffers()
    fun hideCategories()
    fun showCategoryList()
    fun showOffersSection()
    fun setCashBalanceText(twid_cash_balance_text: String?)
    fun showResults()
    fun showNoResults()
    fun onSessionExpired()
}
