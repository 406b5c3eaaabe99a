/*
 * Shows the transactions of one date, each as a transaction_list_row with logo, name, extra value,
 * amount and points. The amount and points are coloured by valueType. An invoice icon appears only
 * when the item has an invoice URL. TransactionDateAdapter creates one of these per date row and
 * passes its own listener through the constructor. Invoice taps hand the whole BrandHistoryList
 * item to that listener.
 */
package com.galretix.beta.membership.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.BrandHistoryList
import com.galretix.beta.utils.AppUtils

class TransactionAdapter(items: ArrayList<BrandHistoryList>, activity: Context, listener: ViewCallback?) :
      RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder>() {
	private val allItems: ArrayList<BrandHistoryList> = items
	private var items: ArrayList<BrandHistoryList>? = items
	private var context: Context? = activity
	/**
	 * Both type strings are compared with valueType ignoring case in onBindViewHolder; a match
	 * picks green or greyish-brown, and every other value falls through to red.
	 */
	private var positiveType = "postive"
	private var blackType = "black"

	/**
	 * Initialized to null here, then overwritten by the init block at the end of the class, since
	 * Kotlin runs initializers in declaration order; inside init, the bare name refers to the
	 * constructor parameter.
	 */
	var listener: ViewCallback? = null
		private set


	override fun getItemCount(): Int = if (items == null) 0 else items!!.size

	override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
		val item = items!![position]
		AppUtils.helper.loadImage(context, item.brandLogo, holder.logo)

		holder.title.text = item.name

		holder.subtitle.text = item.additionalValue

		holder.amount.text = item.amount
		
		// INVISIBLE keeps the view's space in the layout, unlike GONE.
		if (item.points_display.isNullOrEmpty()) {
			holder.point.visibility = View.INVISIBLE
		} else {
			holder.point.text = item.points_display
			holder.point.visibility = View.VISIBLE
		}

		// Every branch sets both colours, so a recycled holder never keeps a previous item's
		// colour; for example, valueType "Black" matches blackType ignoring case, and both texts
		// turn greyish-brown.
		if (item.valueType.equals(positiveType, true)) {
			holder.amount.setTextColor(
				ContextCompat.getColor(context!!, R.color.color_green_circle)
			)
			holder.point.setTextColor(
				ContextCompat.getColor(context!!, R.color.color_green_circle)
			)
		} else if (item.valueType.equals(blackType, true)) {
			holder.point.setTextColor(
				ContextCompat.getColor(context!!, R.color.color_greyish_brown)
			)
			holder.amount.setTextColor(
				ContextCompat.getColor(context!!, R.color.color_greyish_brown)
			)
		} else {
			holder.point.setTextColor(
				ContextCompat.getColor(context!!, R.color.color_red_circle)
			)
			holder.amount.setTextColor(
				ContextCompat.getColor(context!!, R.color.color_red_circle)
			)
		}

		// An invisible view receives no clicks, so the listener attached below only fires when an
		// invoice URL is present.
		if (item.invoice_url.isNullOrEmpty()) {
			holder.invoiceButton.visibility = View.INVISIBLE
		} else {
			holder.invoiceButton.visibility = View.VISIBLE
		}

		// The whole item is passed as the payload, not just its URL.
		holder.invoiceButton.setOnClickListener {
			listener?.onItemUpdated(R.id.invoice_url,item)
		}


	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
		val view =
			LayoutInflater.from(parent.context)
				.inflate(R.layout.transaction_list_row, parent, false)
		return TransactionViewHolder(view)
	}

	inner class TransactionViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
		val logo: ImageView = mView.findViewById(R.id.logo)!!
		val title: TextView = mView.findViewById(R.id.title)!!
		val subtitle: TextView = mView.findViewById(R.id.text_subtitle)!!
		val amount: TextView = mView.findViewById(R.id.text_amount)!!
		val point: TextView = mView.findViewById(R.id.text_point)!!
		val invoiceButton: ImageView = mView.findViewById(R.id.invoice_url)!!
	}

	init {
		this.listener = listener
	}

}
