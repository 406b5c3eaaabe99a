/*
 * Sets out what the presenter can ask of the card screen, adding card display, refresh and action
 * callbacks to the inherited notification callbacks.
 */
package com.galretix.beta.membercards

import com.galretix.beta.base.NotificationListener
import com.galretix.beta.model.MembershipListFirstLogin
import com.galretix.beta.model.ReviewPopup
import java.util.ArrayList

interface MyCardsView : NotificationListener {
    fun onAction(type: Int, modelObject: Any?)
    fun hideRefresh()
    fun showReviewPopup(message: ReviewPopup?)
    fun showCards(cards: ArrayList<MembershipListFirstLogin>?)
}
