package com.galretix.beta.model

class CouponDetail {

    /**
     * Every field is nullable; absent keys leave them null.
     */
    var coupon_id: Int? = null
    var coupon_title: String? = null
    var coupon_subtitle: String? = null
    var coupon_discount: String? = null
}
