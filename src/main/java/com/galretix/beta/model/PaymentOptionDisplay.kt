package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Each flag is Boolean?, so an absent key gives null, which is distinct from false and must be
 * handled separately.
 */
class PaymentOptionDisplay   {

    @SerializedName("debit_card_option")
    @Expose
    var debitCardOption: Boolean? = null

    @SerializedName("credit_card_option")
    @Expose
    var creditCardOption: Boolean? = null

    @SerializedName("netbanking_option")
    @Expose
    var netbankingOption: Boolean? = null

    @SerializedName("upi")
    @Expose
    var upi: Boolean? = null


    @SerializedName("wallet")
    @Expose
    var wallet: Boolean? = null

}
