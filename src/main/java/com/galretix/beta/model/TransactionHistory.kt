/*
 * Wraps the transaction_history_data object. Reading transactionHistoryData before Gson sets it
 * throws UninitializedPropertyAccessException.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TransactionHistory {
    @SerializedName("transaction_history_data")
    @Expose
    lateinit var transactionHistoryData: TransactionHistoryData
}
