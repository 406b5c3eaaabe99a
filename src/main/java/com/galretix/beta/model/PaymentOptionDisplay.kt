/*
 * Gson-mapped set of flags for which payment methods to show; @SerializedName binds each
 * snake_case JSON key to a camelCase field, and the paired functions give Java bean-style access
 * to the @JvmField values.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PaymentOptionDisplay   {

    @SerializedName("debit_card_option")
    @Expose
    @JvmField var debitCardOption: Boolean? = null
    fun getDebitCardOption(): Boolean? = debitCardOption
    fun setDebitCardOption(value: Boolean?) { debitCardOption = value }

    @SerializedName("credit_card_option")
    @Expose
    @JvmField var creditCardOption: Boolean? = null
    fun getCreditCardOption(): Boolean? = creditCardOption
    fun setCreditCardOption(value: Boolean?) { creditCardOption = value }

    @SerializedName("netbanking_option")
    @Expose
    @JvmField var netbankingOption: Boolean? = null
    fun getNetbankingOption(): Boolean? = netbankingOption
    fun setNetbankingOption(value: Boolean?) { netbankingOption = value }

    @SerializedName("upi")
    @Expose
    @JvmField var upi: Boolean? = null
    fun getUpi(): Boolean? = upi
    fun setUpi(value: Boolean?) { upi = value }


    @SerializedName("wallet")
    @Expose
    @JvmField var wallet: Boolean? = null
    fun getWallet(): Boolean? = wallet
    fun setWallet(value: Boolean?) { wallet = value }

}
