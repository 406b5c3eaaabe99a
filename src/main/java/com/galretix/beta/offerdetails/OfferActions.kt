/*
 * Declares the calls an offer-details screen handles, such as showing details, messages, images or
 * brands and opening screens or URLs, on top of NotificationListener.
 */
package com.galretix.beta.offerdetails

import com.galretix.beta.base.NotificationListener
import com.galretix.beta.model.OfferDetails

interface OfferActions : NotificationListener {
    fun showOfferDetails(offer : OfferDetails?)
    fun showMessage(text : String?)
    fun setButtonEnabled(btnText : String?, enable : Boolean?)
    fun openScreen(screenId: String?)
    fun openUrl(url: String?)
    fun showBrand(brand: String?)
    fun showImage(path: String?)
}
