/*
 * Six mutable nullable Row fields, row1 through row6, all starting null.
 */
package com.galretix.beta.model.autoGeneratePojo

class CouponViewDetails{
    var row1 : Row? ?= null
    var row2 : Row? ?= null
    var row3 : Row? ?= null
    var row4 : Row? ?= null
    var row5 : Row? ?= null
    var row6 : Row? ?= null
}
