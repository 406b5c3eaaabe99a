/*
 * Declares what the presenter asks of the overlay screen: show a URL, a header, the promo list and
 * the top bar, plus whatever NotificationListener adds.
 */
package com.galretix.beta.promo.overlay

import com.galretix.beta.base.NotificationListener
import com.galretix.beta.model.OverlayPromoCodeList
import com.galretix.beta.model.PromoCodeOverlayHeader

interface PromoOverlayView : NotificationListener {
    fun showUrl(url: String)
    fun showHeader(header: PromoCodeOverlayHeader?)
    fun showTopBar()
    fun setTopBarText(text: String?)
    fun hideTopBar()
    fun showPromoCodes(promoCodeOverlayHeader: List<OverlayPromoCodeList>?)
}
