/*
 * Shows UPI options as a single-choice list of logo tiles, reusing the wallet row layout. Each
 * bind loads the item's logo, hides the title, and marks the row whose position equals
 * selectedPosition. Each bind also installs a click handler that moves the selection, rebinds
 * every row and reports the tapped item to listener. The selection lives only in this adapter, so
 * replacing the adapter clears it.
 */
package com.galretix.beta.payment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.UpiModel
import com.galretix.beta.utils.AppUtils

class UpiAdapter(
    private val upiItems: ArrayList<UpiModel>?,
    private var context: Context?
) : RecyclerView.Adapter<UpiAdapter.UpiViewHolder>() {

    /**
     * -1 means no row is selected, so no row shows the badge until the first tap.
     */
    var selectedPosition = -1
    var listener: ViewCallback? = null
    /**
     * Starts as the same list that was passed in, and getItemCount and onBindViewHolder read only
     * this field.
     */
    private var filteredItems: ArrayList<UpiModel>? = upiItems

    inner class UpiViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.image_icons)
        val badge: ImageView = view.findViewById(R.id.badge)
        val okButton: ImageView = view.findViewById(R.id.ok_button)
        val title: TextView = view.findViewById(R.id.title)
    }

    override fun getItemCount(): Int = filteredItems?.size ?: 0

    override fun onBindViewHolder(holder: UpiViewHolder, position: Int) {
        // The !! relies on getItemCount returning 0 for a null list, so a bind is not expected
        // with no items.
        val item = filteredItems!![position]
        AppUtils.loadImage(context, item.brand_logo, holder.icon)
        // INVISIBLE keeps the title's space in the row layout while hiding it.
        holder.title.visibility=View.INVISIBLE
        if (selectedPosition == position) {
            holder.badge.visibility = View.VISIBLE
            holder.okButton.visibility = View.VISIBLE
        } else {
            holder.badge.visibility = View.INVISIBLE
            holder.okButton.visibility = View.INVISIBLE
        }

        holder.itemView.setOnClickListener {
            // The lambda captures the position of this bind, and notifyDataSetChanged rebinds all
            // rows so the old selection's badge is hidden. For example, tapping row 2 after row 0
            // sets selectedPosition to 2 and redraws both rows.
            selectedPosition = position
            notifyDataSetChanged()
            listener?.onItemUpdated(R.id.layout, item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpiViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.wallet_row_item, parent, false)
        return UpiViewHolder(view)
    }

}
