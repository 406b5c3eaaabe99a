package com.galretix.beta.membercard

import com.galretix.beta.base.NotificationListener
import com.galretix.beta.model.BrandHistory
import com.galretix.beta.model.BrandHistoryList
import com.galretix.beta.model.CardFeaturesArr
import com.galretix.beta.model.MembershipDetailOffer
import com.galretix.beta.model.MembershipDetailsBrand
import com.galretix.beta.model.PointExpireModel
import com.galretix.beta.model.ViewOfferData

/**
 * This is the screen contract driven by MembershipDetailsPresenter. The show methods (but showOffer
 * and showInvoices, which get a tapped item) must accept
 * null, because the presenter passes null for missing or failed data.
 */
interface MembershipView : NotificationListener {

    fun navigate(requestCode: Int, data: Any?)
    fun showInvoices(brandHistoryItem: BrandHistoryList)
    fun showBrandDetails(brandDetails: MembershipDetailsBrand?)
    fun showPointExpiry(pointExpire: PointExpireModel?)
    fun showOffer(data: ViewOfferData)
    fun showOffers(offerData: ArrayList<MembershipDetailOffer>?)
    fun showBrandHistories(brandHistoryList: ArrayList<BrandHistory>?)
    fun showCardFeatureList(cardFeaturesArr: List<CardFeaturesArr>?)
    fun showCardFeatureText(card_features: String?)
}
