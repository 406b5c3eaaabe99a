/*
 * Declares what a home screen must expose so that other code can push customer, earning,
 * membership, offer, points-expiry and transaction data to it and switch loading, skeleton and
 * message feedback. Because it extends NotificationListener, the same object that renders the home
 * data also receives notifications.
 */
package com.galretix.beta.home

import com.galretix.beta.base.NotificationListener
import com.galretix.beta.model.CustomerDetails
import com.galretix.beta.model.EarnNow
import com.galretix.beta.model.LastTransactionSummary
import com.galretix.beta.model.MembershipListFirstLogin
import com.galretix.beta.model.OfferData
import com.galretix.beta.model.PointExpireModel
import com.galretix.beta.model.ReviewPopup
import com.galretix.beta.model.RewardsCard
import com.galretix.beta.model.TwidCash
import com.galretix.beta.model.ViewOfferData
import java.util.ArrayList

interface HomeView:NotificationListener {
    fun showMessage(message: String?)
    fun showItem(position: Int, item: Any)
    fun showCustomerDetails(customer: CustomerDetails?)
    fun showEarnNow(earnNow: EarnNow?)
    fun showReviewPopup(reviewPopup: ReviewPopup?)
    fun showRewardsCard(rewardsCard: RewardsCard?)
    fun showTwidCash(twidCash: TwidCash?)
    /**
     * Unlike the other show calls, this one takes a non-null ViewOfferData, so callers must
     * resolve a value before calling.
     */
    fun showOfferData(offerData: ViewOfferData)
    fun showMemberships(membershipListFirstLogin: ArrayList<MembershipListFirstLogin>?)
    fun showEarnNowSummary(earnNow: EarnNow?)
    fun showPointsExpiry(pointsExpire: PointExpireModel?)
    fun showTransactions(summaryList: List<LastTransactionSummary>?)
    /**
     * Loading can be driven through this boolean setter or through the separate show and hide
     * calls below, and the interface does not link the two forms.
     */
    fun setLoading(loading: Boolean)
    fun hideLoading()
    fun showLoading()
    fun hideSkeleton()
    fun showOffers(events: ArrayList<OfferData>?)
    fun clearOffers()
    fun showNotice(getString: String?)
    fun showWarning(getString: String?)
    fun showSuccess(getString: String?)
}
