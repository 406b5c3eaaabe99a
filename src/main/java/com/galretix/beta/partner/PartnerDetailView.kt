/*
 * Screen contract for the partner detail presenter: the NotificationListener callbacks plus
 * showMembership.
 */
package com.galretix.beta.partner

import com.galretix.beta.base.NotificationListener
import com.galretix.beta.model.SubscribedMembershipResponse

interface PartnerDetailView: NotificationListener {
    fun showMembership(response: SubscribedMembershipResponse?)
}
