/*
 * Gson model of a cash response that bundles the balance string with transaction and cashback
 * lists; the last two fields use their property names as JSON keys.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CashTransactionResponse {

    @SerializedName("twid_cash_balance")
    @Expose
    var twidCashBalance: String? = null
    @SerializedName("transaction_history_details")
    @Expose
    var transactionDetails: ArrayList<NewTransactionStatus>? = null
    @SerializedName("cashback_details")
    @Expose
    var cashbackDetails: ArrayList<CashbackDetail>? = null

    var customer_details_updated: CustomerDetailsUpdated? = null
    var redirect_message_data: NotificationMessageData? = null
}
