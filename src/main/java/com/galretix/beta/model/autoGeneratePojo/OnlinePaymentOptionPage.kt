/*
 * Mutable holder for an online payment options page, mixing Row entries with IssuedBy and
 * IssuedImage values; every property starts null until assigned.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.galretix.beta.model.IssuedBy
import com.galretix.beta.model.IssuedImage

class OnlinePaymentOptionPage {
    var row4_left: Row? = null

    var row1_left: Row? = null
    var row1_right: Row? = null
    var row2_left: Row? = null
    var row2_right: Row? = null
    var row3_left: Row? = null
    var row3_right: Row? = null
    var row4: Row? = null
    var row5_left: Row? = null
    var row5: IssuedBy? = null
    var online_payment_link: Row? = null

    var coupon_discount_text: Row? = null
    var apply_promocode_link: Row? = null
    var add_credit_card_text: Row? = null
    var add_debit_card_text: Row? = null

    /**
     * row8 takes an IssuedBy while row8_new takes an IssuedImage, so each is set independently.
     */
    var row8: IssuedBy? = null
    var row8_new: IssuedImage? = null
    var title: Row? = null
}
