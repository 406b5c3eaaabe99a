/*
 * Declares the screen operations that OfferListPresenter calls to switch between list, empty,
 * refreshing and loading states, to replace or extend the shown offers, and to open an offer's
 * detail or web page; further callbacks are inherited through NotificationListener.
 */
package com.galretix.beta.i.offers

import com.galretix.beta.base.NotificationListener
import com.galretix.beta.model.OfferListData
import com.galretix.beta.model.ViewOfferData
import com.galretix.beta.model.WebViewRequest

interface OfferListView : NotificationListener {
    fun showRefreshing()
    fun hideRefreshing()
    fun showOfferList()
    fun hideOfferList()
    fun clearOffers()
    fun appendOffers(offers: List<OfferListData>)
    fun showNoOffers()
    fun hideProgress()
    fun openOfferDetail(viewOfferData: ViewOfferData)
    fun openWebView(requestCode: Int, webViewRequest: WebViewRequest)
    fun showSearchResults(offers: List<OfferListData>, query: String?)
    fun showLoadingIndicator()
    fun showLoadingState()
}
