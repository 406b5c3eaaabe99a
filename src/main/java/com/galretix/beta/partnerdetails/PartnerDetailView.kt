/*
 * Contract the presenter uses to toggle loading and show the fetched brand detail.
 */
package com.galretix.beta.partnerdetails

import com.galretix.beta.base.NotificationListener
import com.galretix.beta.model.BrandDetail

interface PartnerDetailView : NotificationListener {

    fun showLoading()
    fun hideLoading()
    fun showBrandDetail(brandDetail: BrandDetail?)
}
