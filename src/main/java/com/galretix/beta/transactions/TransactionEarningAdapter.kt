/*
 * Shows a fixed list of transaction earnings in a RecyclerView with a title and amount per row.
 * One amountType string, chosen at construction, colours every row green or red and picks the row
 * image from the cached footer or logo image. A row tap reports its bound index through an
 * optional IndexCallback.
 */
package com.galretix.beta.transactions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.cache.AppCache
import com.galretix.beta.callback.IndexCallback
import com.galretix.beta.model.NewTransactionEarning
import com.galretix.beta.utils.AppUtils

class TransactionEarningAdapter(private val transactions: List<NewTransactionEarning>?, private var context: Context?,private val amountType: String?) : RecyclerView.Adapter<TransactionEarningAdapter.TransactionViewHolder>() {
    private var listener: IndexCallback? = null
    /**
     * Set once in init from the constructor list and never reassigned afterwards.
     */
    private var displayedTransactions: List<NewTransactionEarning>?

    init {
        this.displayedTransactions = transactions
    }

    /**
     * This explicit accessor pair stands in for a Kotlin property because listener is private.
     */
    fun getListener(): IndexCallback? = listener

    fun setListener(listner: IndexCallback) {
        listener = listner
    }

    inner class TransactionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.text)
        val priceView: TextView = itemView.findViewById(R.id.price)
        val imageView:ImageView = itemView.findViewById(R.id.image)
        val circleView:View = itemView.findViewById(R.id.view_id)
    }

    override fun getItemCount(): Int {
        return displayedTransactions?.size ?: 0
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): TransactionViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val viewItem = inflater.inflate(R.layout.new_transaction_row_item, viewGroup, false)
        return TransactionViewHolder(viewItem)
    }

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        // The !! holds because getItemCount returns 0 for a null list, so RecyclerView never binds
        // a row in that case.
        val transactionEarning = displayedTransactions!![position]
        holder.titleView.text = transactionEarning.title
        holder.priceView.text = transactionEarning.amount

        // Only the exact string "positive" selects the green style. Any other value, including
        // null, gets red.
        if(amountType == "positive"){
            AppUtils.loadImage(context, AppCache.instance.footerImage?.image, holder.imageView)
            holder.circleView.setBackgroundColor(ContextCompat.getColor(holder.circleView.context, R.color.color_green_circle))
            holder.priceView.setTextColor(ContextCompat.getColor(holder.circleView.context, R.color.color_green_circle))
        }else{
            AppUtils.loadImage(context, AppCache.instance.logoImage?.image, holder.imageView)
            holder.circleView.setBackgroundColor(ContextCompat.getColor(holder.circleView.context, R.color.color_red_circle))
            holder.priceView.setTextColor(ContextCompat.getColor(holder.circleView.context, R.color.color_red_circle))
        }

        // Hides the circle on the last row only: with 3 items, position 2 hides it and positions 0
        // and 1 show it.
        if(displayedTransactions!!.size-1 == position)
            holder.circleView.visibility = View.GONE
        else
            holder.circleView.visibility = View.VISIBLE

        // Attach a listener to the entire row view
        holder.itemView.setOnClickListener {
            // Reports the position captured at bind time, which matches the list because the list
            // never changes here.
            listener?.onIndexSelected(position)
        }
    }
}
