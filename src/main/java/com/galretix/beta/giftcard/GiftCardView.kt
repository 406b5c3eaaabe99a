/*
 * Declares the screen operations GiftCardPresenter calls: progress toggles, navigation by numeric
 * screen code, and showing card details, denominations and button prefixes.
 */
package com.galretix.beta.giftcard

import com.galretix.beta.base.NotificationListener
import com.galretix.beta.model.GiftCardResponse

interface GiftCardView : NotificationListener {
    fun showProgress()
    fun hideProgress()
    fun openScreen(position: Int, data: Any?)
    fun showGiftCardDetails(giftCardData: GiftCardResponse)
    fun showDenominations(denominations: List<Int>?)
    fun setButtonPrefix(buttonPrefix: String?)
    fun setButtonPrefixWithPg(buttonPrefixWithPg: String?)
}
