/*
 * Wraps the last transaction summary list; reading it throws if the JSON lacked it.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DataAdditional {

    @SerializedName("last_transaction_summary")
    @Expose
    lateinit var lastTransactionSummary: List<LastTransactionSummary>
}
