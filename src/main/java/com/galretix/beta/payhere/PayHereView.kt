/*
 * Lets the presenter show location, points, worth, category and recently added lists, empty or
 * list states, actions and notification messages.
 */
package com.galretix.beta.payhere

import com.galretix.beta.base.NotificationListener
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.SpendResult

interface PayHereView : NotificationListener {
    fun showLastLocation(lastLocation: String?)
    fun showAction(actionId: Int, data: Any?)
    fun showMessage(message: NotificationMessage?)

    /**
     * q is the query from the request, or null when the list was loaded without a search.
     */
    fun showRecentlyAdded(recentlyAdded: SpendResult?, q: String?)
    fun showTotalWorth(totalWorth: String?)
    fun showCategoryList(categoryList: ArrayList<SpendResult>?, q: String?)
    fun showEmptyState()
    fun clearList()
    fun showTotalPoints(totalPoints: String?)

    fun showList()
}
