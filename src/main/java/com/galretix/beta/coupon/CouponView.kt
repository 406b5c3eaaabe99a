/*
 * Screen contract that CouponPresenter drives: coupon list, empty, loading and error states, and
 * showing one chosen promocode.
 */
package com.galretix.beta.coupon

import com.galretix.beta.base.NotificationListener
import com.galretix.beta.model.PromocodeResponse

interface CouponView : NotificationListener {
    fun showCouponList()
    fun showEmptyState()
    fun hideProgress()
    fun showPromocode(promocode1: PromocodeResponse)
    fun setCoupons(list: ArrayList<PromocodeResponse>)
    fun showErrorMessage(message: String)
    fun showLoading()
}
