/*
 * Shows a list of gift amounts as selectable cards and reports the tapped amount. Each bind styles
 * a card by whether its position equals selectedPosition. The chosen card gets the blue drawable,
 * raised elevation and white text, and every other card gets the white drawable, flat elevation
 * and the quantity colour. A tap records the position and passes the amount to the ViewCallback
 * with R.id.amout_layout as the id. It then calls notifyDataSetChanged so all rows rebind and the
 * previous choice loses its styling.
 */
package com.galretix.beta.gift.adapter

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.callback.ViewCallback

/**
 * The constructor stores the list and context as given; a null list shows no rows, while a null
 * context makes binding throw at the first getContext()!!.
 */
class GiftAmountAdapter(private val allAmounts: List<Int>?, context: Context?) : RecyclerView.Adapter<GiftAmountAdapter.GiftViewHolder>() {

    private var amounts: List<Int>? = null
    private var context: Context? = null
    private  var listener: ViewCallback? = null
    // -1 while no amount is selected
    private var selectedPosition = -1

    fun getListener(): ViewCallback? {
        return listener
    }

    fun setListener(listener: ViewCallback?) {
        this.listener = listener
    }

    init {
        this.context = context
        this.amounts = allAmounts
    }

    override fun getItemCount(): Int {
        return if (amounts == null) 0 else amounts!!.size
    }

    fun getContext(): Context? {
        return context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
        val rowView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.gift_row_card_layout, parent, false)
        return GiftViewHolder(rowView)
    }

    override fun onBindViewHolder(holder: GiftViewHolder, position: Int) {
        val amout: Int = amounts!!.get(position)
        // The amount is turned into a plain decimal string, so 500 becomes "500", and inserted
        // into the rupee_amount resource format.
        holder.amountText.setText(String.format(getContext()!!.getString(R.string.rupee_amount), amout.toString()))

        if (position == selectedPosition) {
            // setBackgroundDrawable is used only below Jelly Bean, where the background property
            // setter is not available.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                holder.cardView.setBackgroundDrawable(ContextCompat.getDrawable(getContext()!!, R.drawable.round_blue_side_grey))
            else
                holder.cardView.background = ContextCompat.getDrawable(getContext()!!, R.drawable.round_blue_side_grey)


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.cardView.elevation = 5f
                holder.cardView.translationZ = 5f
            }
            val layout: RecyclerView.LayoutParams = holder.cardView.layoutParams as RecyclerView.LayoutParams
            // Margins are in pixels and equal the ones set for unselected cards, so selecting a
            // card changes only its look, not its spacing.
            layout.setMargins(5, 10, 10, 5)
            holder.cardView.layoutParams = layout

            holder.amountText.setTextColor(ContextCompat.getColor(getContext()!!, R.color.color_white_two))


        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                holder.cardView.setBackgroundDrawable(ContextCompat.getDrawable(getContext()!!, R.drawable.round_white_side_grey))
            else
                holder.cardView.background = ContextCompat.getDrawable(getContext()!!, R.drawable.round_white_side_grey)


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.cardView.elevation = 0f
                holder.cardView.translationZ = 0f
            }
            val layout: RecyclerView.LayoutParams = holder.cardView.layoutParams as RecyclerView.LayoutParams
            layout.setMargins(5, 10, 10, 5)
            holder.cardView.layoutParams = layout

            holder.amountText.setTextColor(ContextCompat.getColor(getContext()!!, R.color.color_quantity))

        }

        holder.cardView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // The tapped card is restyled at once, and the notifyDataSetChanged below rebinds
                // it through the selected branch anyway. Example: with amounts [100, 500], tapping
                // the second card sets selectedPosition to 1 and sends 500 to the listener.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                    holder.cardView.setBackgroundDrawable(ContextCompat.getDrawable(getContext()!!, R.drawable.round_blue_side_grey))
                else
                    holder.cardView.background = ContextCompat.getDrawable(getContext()!!, R.drawable.round_blue_side_grey)
                holder.amountText.setTextColor(ContextCompat.getColor(getContext()!!, R.color.color_white_two))
                selectedPosition = position

                if (listener != null)
                listener!!.onItemUpdated(R.id.amout_layout, amout)

                notifyDataSetChanged()
            }

        })

    }

    inner class GiftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cardView: View = itemView

        var amountText: TextView = itemView.findViewById(R.id.price)


    }
}
