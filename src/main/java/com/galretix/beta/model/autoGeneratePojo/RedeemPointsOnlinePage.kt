/*
 * Mutable holder for three online-redeem page configs, all null until assigned.
 */
package com.galretix.beta.model.autoGeneratePojo

class RedeemPointsOnlinePage {
    /**
     * Credit and debit card pages share the AddOnlineCardPage type.
     */
    var add_credit_card_page: AddOnlineCardPage? = null
    var add_debit_card_page : AddOnlineCardPage? = null
    var online_payment_options_page : OnlinePaymentOptionPage? = null
}
