/*
 * Coupon id, title, subtitle and discount; three fields are @JvmField so their hand-written get
 * and set methods do not clash with generated accessors.
 */
package com.galretix.beta.model

class CouponDetail {

    @JvmField var coupon_id: Int? = null
    fun getCoupon_id(): Int? = coupon_id
    fun setCoupon_id(value: Int?) { coupon_id = value }
    @JvmField var coupon_title: String? = null
    fun getCoupon_title(): String? = coupon_title
    fun setCoupon_title(value: String?) { coupon_title = value }
    var coupon_subtitle: String? = null
    @JvmField var coupon_discount: String? = null
    fun getCoupon_discount(): String? = coupon_discount
    fun setCoupon_discount(value: String?) { coupon_discount = value }
}
