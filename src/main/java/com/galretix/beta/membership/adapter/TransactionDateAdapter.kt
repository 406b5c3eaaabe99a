/*
 * Shows transaction history grouped by date: each row holds the date text and a nested list of
 * that date's transactions. The nested list gets a new layout manager and TransactionAdapter on
 * every bind. The listener is read at bind time and handed to each nested adapter. So setListener
 * must be called before rows are bound, or those rows keep a null listener until they are bound
 * again.
 */
package com.galretix.beta.membership.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.BrandHistory
import com.galretix.beta.model.BrandHistoryList
import com.galretix.beta.utils.AppUtils

// this adapter helps in showing the Date rows
class TransactionDateAdapter(items: ArrayList<BrandHistory>, context: Context?) :
    RecyclerView.Adapter<TransactionDateAdapter.DateViewHolder>() {
    private val historyItems: ArrayList<BrandHistory> = items
    private var items: ArrayList<BrandHistory>? = items
    private var context: Context? = context
    private var listener: ViewCallback? = null

    fun setListener(listener: ViewCallback?) {
        this.listener = listener
    }

	override fun getItemCount(): Int {
		return if (items == null) 0 else items!!.size
	}

	override fun onBindViewHolder(holder: DateViewHolder, position: Int) {
		val historyItem = items!![position]
		holder.dateText.text = historyItem.date
		// This cast requires the context to be an Activity, and the next adapter call requires it
		// to be non-null; either case throws otherwise.
		holder.historyList.layoutManager =
				AppUtils.helper.getVerticalLayoutManager(context as Activity)
		// The cast to ArrayList matches TransactionAdapter's parameter type; a history held in
		// another list type throws ClassCastException here.
		val histories = historyItem.history as ArrayList<BrandHistoryList>
		holder.historyList.adapter = TransactionAdapter(histories, context!!,listener)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateViewHolder {
		val view =
			LayoutInflater.from(parent.context)
				.inflate(R.layout.transaction_list_date_row, parent, false)
		return DateViewHolder(view)
	}

	inner class DateViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
		
		val dateText: TextView = mView.findViewById(R.id.date)!!
		val historyList: RecyclerView = mView.findViewById(R.id.list_history)!!

	}

}
