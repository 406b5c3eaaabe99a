package com.galretix.beta.utils

class PaymentConstants {

    /**
     * The private setters stop outside code from reassigning these values, but handoverUrl has no
     * private setter and can be changed anywhere.
     */
    companion object accessor {
        var firstCode: Int = 217
            @JvmName("firstCode") get
            private set
        fun getFirstCode(): Int = firstCode
        var secondCode: Int = 218
            private set
        var thirdCode: Int = 222
            private set
        var debitCardType: String = "debit_card"
            private set
        var creditCardType: String = "credit_card"
            private set
        var netbankingType: String = "net_banking"
            private set
        var walletType: String = "wallet"
            private set
        var upiType: String = "upi"
            private set
        var addCardType: String = "add_card"
            private set
        /** The type a new card entered on the add-card tile is selected under. */
        val cardType: String
            get() = addCardType
        var handoverUrl: String = "/web/twid-payment-handover"
            @JvmName("handoverUrl") set
        /** The id under which AddCardFragment asks SubscribePresenter for the brand page (LayoutOptions). */
        val id: Int = LayoutOptions.id

        /** The screen id that opens the app's Play Store page, as screen 43 does. */
        fun getPlayStoreScreenId(): Int = 43

        /** The payment type the card tabs stamp on their cards. */
        fun getCardOptions(): String = debitCardType

        fun getListOptions(): String = creditCardType
    }

    enum class DisplayMode {
        big, small, hidden
    }

    enum class Alignment {
        left, right, center
    }
}
