package com.galretix.beta.utils

class PaymentConstants {

    /**
     * The private setters stop outside code from reassigning these values, but handoverUrl has no
     * private setter and can be changed anywhere.
     */
    companion object {
        var firstCode: Int = 217
            private set
        var secondCode: Int = 218
            private set
        var thirdCode: Int = 222
            private set
        var debitCardType: String = "debit_card"
            private set
        var creditCardType: String = "credit_card"
            private set
        var netBankingType: String = "net_banking"
            private set
        var walletType: String = "wallet"
            private set
        var upiType: String = "upi"
            private set
        var addCardType: String = "add_card"
            private set
        var handoverUrl: String = "/web/twid-payment-handover"
    }

    enum class DisplayMode {
        big, small, hidden
    }

    enum class Alignment {
        left, right, center
    }
}
