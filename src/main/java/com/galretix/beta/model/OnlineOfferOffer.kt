/*
 * Holds one online offer's title, ids and logo.
 */
package com.galretix.beta.model

class OnlineOfferOffer {
    var title:String?=null
    @JvmField var coupon_id:Int?=null
    fun getCoupon_id(): Int? = coupon_id
    fun setCoupon_id(value: Int?) { coupon_id = value }
    var offer_id:Int?=0
    var offer_logo:String?=null
    /**
     * This takes offer_id's value at construction, which is 0, and does not follow later changes
     * to offer_id.
     */
    var brand_id:Int?=offer_id
}
