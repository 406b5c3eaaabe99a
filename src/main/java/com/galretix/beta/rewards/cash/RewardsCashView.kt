/*
 * Defines the display calls CashPresenter makes on the rewards cash screen, on top of
 * NotificationListener. The presenter uses the append calls for page 1 of history and the show
 * calls for later pages, and passes only tab 0 or 1 to showEmptyState.
 */
package com.galretix.beta.rewards.cash

import com.galretix.beta.base.NotificationListener
import com.galretix.beta.model.CashbackDetail
import com.galretix.beta.model.EarnNow
import com.galretix.beta.model.NewTransactionStatus
import com.galretix.beta.model.RewardsCard
import com.galretix.beta.model.TwidCash

interface RewardsCashView : NotificationListener {

    fun showLoader()
    /**
     * Takes the same EarnNow type as showEarnNow; the presenter passes it the spend_now field.
     */
    fun showSpendNow(spendNow: EarnNow?)
    fun showEarnNow(earnNow: EarnNow?)
    fun showEmptyState(tab: Int)
    fun showRewardsCard(rewardsCard: RewardsCard?)
    fun showTwidCash(twidCash: TwidCash?)
    fun showCashbackDetails(cashbackDetails: List<CashbackDetail>?)
    fun appendCashbackDetails(cashbackDetails: List<CashbackDetail>?)
    fun showTransactions(transactions: ArrayList<NewTransactionStatus>?)
    fun appendTransactions(transactions: ArrayList<NewTransactionStatus>?)
}
