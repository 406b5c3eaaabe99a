/*
 * Declares the callbacks a transaction history screen implements, so that pages of records, a
 * history record, row removal or selection and refresh requests can be pushed to it.
 */
package com.galretix.beta.transactionhistory

import com.galretix.beta.base.NotificationListener
import com.galretix.beta.model.History
import com.galretix.beta.model.NewTransactionStatus

interface TransactionView : NotificationListener {

    fun appendTransactions(transactionList: ArrayList<NewTransactionStatus>,totalCount:Int)

    fun replaceTransactions(transactionList: ArrayList<NewTransactionStatus>, totalCount: Int)

    fun showHistory(history: History)

    fun onTransactionRemoved(position: Int)

    fun onTransactionSelected(position: Int)

   fun refresh()

}
