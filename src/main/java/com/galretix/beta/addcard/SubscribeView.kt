/*
 * These are the callbacks the presenter drives: progress, card init (null on failure), numbered
 * screens, notifications, and brands, which showBrands replaces and appendBrands extends, with
 * null for a failed page.
 */
package com.galretix.beta.addcard

import com.galretix.beta.base.NotificationListener
import com.galretix.beta.model.BrandList
import com.galretix.beta.model.CardInitResponse
import com.galretix.beta.model.NotificationMessage

interface SubscribeView : NotificationListener {
    fun hideProgress()

    fun showCardInit(cardInit: CardInitResponse?)

    fun showProgress()

    fun openScreen(screen: Int, data: Any?)

    fun showNotification(id: Int, message: NotificationMessage?)
    fun showBrands(brands: ArrayList<BrandList>)
    fun appendBrands(brands: ArrayList<BrandList>?)
}
