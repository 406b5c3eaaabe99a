/*
 * Six mutable Row fields, written as Row? ?= null, which reads as a doubly nullable type with an
 * initial value of null.
 */
package com.galretix.beta.model.autoGeneratePojo

class CouponListStaticPojo{
    var title : Row? ?= null
    var apply_coupon_placeholder : Row? ?= null
    var apply_coupon_button : Row? ?= null
    var listing_title : Row? ?= null
    var listing_details_link : Row? ?= null
    var listing_apply_button : Row? ?= null
}
