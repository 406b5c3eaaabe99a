/*
 * Screen contract that adds a membership list display, which takes null on failure, to the
 * NotificationListener callbacks.
 */
package com.galretix.beta.membership.cards

import com.galretix.beta.base.NotificationListener
import com.galretix.beta.model.MembershipListFirstLogin

interface MembershipListView : NotificationListener {
    fun showMembershipList(fetchResponses: ArrayList<MembershipListFirstLogin>?)
}
