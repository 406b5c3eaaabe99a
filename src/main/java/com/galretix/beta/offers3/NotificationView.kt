/*
 * These are the callbacks through which ProfilePresenter delivers offer lists and offer-row clicks
 * to its view.
 */
package com.galretix.beta.offers3

import com.galretix.beta.base.NotificationListener
import com.galretix.beta.model.OfferList

interface NotificationView : NotificationListener {

    fun onItemUpdated(id: Int, `object`: Any?)

    fun showOffers(offerList: OfferList?)
}
