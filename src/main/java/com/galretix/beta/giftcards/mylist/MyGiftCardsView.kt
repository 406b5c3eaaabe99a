/*
 * Callbacks the presenter makes on the gift card screen, on top of NotificationListener's
 * notification methods.
 */
package com.galretix.beta.giftcards.mylist

import com.galretix.beta.base.NotificationListener
import com.galretix.beta.model.GiftCardListResponse

import java.util.ArrayList

interface MyGiftCardsView :NotificationListener{
    fun showGiftCards(cards:ArrayList<GiftCardListResponse>?)
    fun onEvent(id: Int, `object`: Any?)
}
