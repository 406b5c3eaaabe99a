/*
 * A view contract that adds a card-details callback to NotificationListener.
 */
package com.galretix.beta.additionalcard

import com.galretix.beta.base.NotificationListener
import com.galretix.beta.model.MyAdditionalCardDetailsRespo

interface GiftCardDetailsView : NotificationListener{
    fun showCardDetails(body: MyAdditionalCardDetailsRespo)
}
