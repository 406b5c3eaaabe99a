/*
 * Shows bank point redemption options as checkable cards in a RecyclerView. On bind, each item's
 * selected flag sets the checkbox and border. A tap on the checkbox or the card writes the new
 * state into the items, clears every item from another bank mapping, redraws all rows and reports
 * the tapped item to listener. updateBanks swaps in a new list, and getBanks returns whichever
 * list is current.
 */
package com.galretix.beta.bankpoint.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.BankPointRedeem
import com.galretix.beta.utils.AppUtils

class BankPointsAdapter(
    private val originalBanks: List<BankPointRedeem>?,
    private var context: Context?,
    text: String?
) :
    RecyclerView.Adapter<BankPointsAdapter.BankPointViewHolder>() {

    /**
     * Starts as the constructor list and changes only through updateBanks; the items are the
     * caller's objects, so flag changes made by taps show in the caller's list too.
     */
    var bankList:List<BankPointRedeem>? = originalBanks
        private set
    private var selectedPosition:Int = 0

    /**
     * Receives onItemUpdated(R.id.checkbox_bank, item) after every tap, once the rows have been
     * told to redraw.
     */
    var listener: ViewCallback? = null

    fun getBanks(): List<BankPointRedeem>? {
        return bankList
    }

    override fun getItemCount(): Int {
        return bankList?.size ?: 0
    }

    override fun onBindViewHolder(holder: BankPointViewHolder, position: Int) {
        val offer = bankList!![position]
        AppUtils.loadImage(context, offer.brand_logo, holder.bankImage)
        holder.bankNameView.text = offer.brand_name
        holder.detailsView.text = offer.amount_display

        // Only selected == 1 counts as chosen; 0 or any other value, such as 2, gives an unchecked
        // box and the grey border. isChecked is reset from selected on every bind, so selected is
        // the field that lasts across redraws.
        holder.checkBox.isChecked = (offer.selected == 1)
        offer.isChecked = (offer.selected == 1)
        if(offer.selected != 1){
            holder.borderLayout.background  = ContextCompat.getDrawable(context!!,R.drawable.card_border_grey)
        }else{
            holder.borderLayout.background  = ContextCompat.getDrawable(context!!,R.drawable.card_border)
        }

        // Rows with a different bank_mapping_id have both checked and selected cleared, and the
        // list is redrawn so they show the change.
        holder.checkBox.setOnClickListener {
            // The CheckBox has already toggled itself when this runs, so its new state is read
            // here, not flipped.
            offer.isChecked = holder.checkBox.isChecked
            offer.selected = if (holder.checkBox.isChecked) 1 else 0
            selectedPosition = position
            bankList?.forEach {
                if(offer.bank_mapping_id != it.bank_mapping_id) {
                    it.isChecked = false
                    it.selected = 0
                }
            }
            notifyDataSetChanged()
            listener?.onItemUpdated(R.id.checkbox_bank,offer)
        }
        holder.rootView.setOnClickListener {
            // A tap elsewhere on the card does not toggle the CheckBox, so it is flipped by hand
            // before the same update as the checkbox path.
            holder.checkBox.isChecked = ! holder.checkBox.isChecked
            offer.isChecked = holder.checkBox.isChecked
            offer.selected = if (holder.checkBox.isChecked) 1 else 0
            selectedPosition = if (holder.checkBox.isChecked) position else -1
            bankList?.forEach {
                if(offer.bank_mapping_id != it.bank_mapping_id) {
                    it.isChecked = false
                    it.selected = 0
                }
            }
            notifyDataSetChanged()
            listener?.onItemUpdated(R.id.checkbox_bank,offer)
        }
    }

    inner class BankPointViewHolder(mView: View) :
        RecyclerView.ViewHolder(mView) {
        val rootView:View = mView
        val bankImage: ImageView = itemView.findViewById(R.id.bank_image)
        val checkBox: CheckBox = itemView.findViewById(R.id.checkbox_bank)
        val bankNameView: TextView = itemView.findViewById(R.id.bank_name)
        val detailsView: TextView = itemView.findViewById(R.id.details)
        val borderLayout: ConstraintLayout = itemView.findViewById(R.id.layout_border)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankPointViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.card_apply_bank_points, parent, false)
        return BankPointViewHolder(view)
    }

    fun updateBanks(
        bankList: List<BankPointRedeem>,
        text: String?
    ) {
        // Only the reference changes; each new item keeps its own selected value, which the next
        // bind turns into checkbox and border state.
        this.bankList = bankList
        notifyDataSetChanged()
    }
}
