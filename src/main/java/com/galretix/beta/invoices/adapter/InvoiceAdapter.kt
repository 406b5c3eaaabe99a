/*
 * Lists invoice rows in a RecyclerView, filling each row's time, brand and amount, with the
 * currency symbol taken from the member info in AppCache. An invoice label appears only when the
 * row has an invoice link, and a tap on it goes to `listener` with `R.id.invoice` and that row's
 * item.
 */
package com.galretix.beta.invoices.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.cache.AppCache
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.InvoiceResponse

class InvoiceAdapter(items: ArrayList<InvoiceResponse>, context: Context?) :
        RecyclerView.Adapter<InvoiceAdapter.InvoiceViewHolder>() {
    private var items: ArrayList<InvoiceResponse>? = null
    private var context: Context? = null
    private val originalItems: ArrayList<InvoiceResponse>

    init {
        // `originalItems` and `items` start out as the same list reference, and this class never
        // reassigns either one.
        this.originalItems = items
        this.items = items
        this.context = context
    }

    var listener: ViewCallback? = null
    override fun getItemCount(): Int {
        // A null `items` counts as an empty list, so no rows are shown.
        return if (items == null) 0 else items!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvoiceViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.my_invoices_row, parent, false)
        return InvoiceViewHolder(v)
    }

    override fun onBindViewHolder(holder: InvoiceViewHolder, position: Int) {
        val item = items!![position]
        holder.timeView.setText(item.transaction_time)
        holder.brandNameView.setText(item.brand_name)
        // The `rupee_change` format gets two arguments, the cached symbol and then `bill_amount`;
        // if any link in the member info chain is null, the symbol argument is null.
        holder.rupeeView.setText(String.format(context!!.getString(R.string.rupee_change),
                AppCache.instance.memberInfo
                        ?.invoiceList?.symbol?.symbol, item.bill_amount
        ))
        holder.invoiceView.setText(
                AppCache.instance.memberInfo
                        ?.invoiceList?.row2?.text
        )
        // A null or empty `invoice_link` hides the label. Both branches set visibility because
        // recycled holders keep the state from their last bind.
        if (TextUtils.isEmpty(item.invoice_link)) {
            holder.invoiceView.setVisibility(View.GONE)
        } else {
            holder.invoiceView.setVisibility(View.VISIBLE)
        }
        // `listener` is read when the tap happens, so it can be set after binding; while it is
        // null, taps do nothing.
        holder.invoiceView.setOnClickListener(View.OnClickListener {
            listener?.onItemUpdated(
                    R.id.invoice,
                    item
            )
        })
    }

    inner class InvoiceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val timeView: TextView
        val brandNameView: TextView
        val rupeeView: TextView
        val invoiceView: TextView

        init {
            timeView = itemView.findViewById(R.id.time)
            brandNameView = itemView.findViewById(R.id.brand_name)
            rupeeView = itemView.findViewById(R.id.rupee)
            invoiceView = itemView.findViewById(R.id.invoice)
        }
    }
}
