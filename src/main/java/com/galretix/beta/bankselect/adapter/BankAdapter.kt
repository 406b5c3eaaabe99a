/*
 * Binds BrandList entries to rows that show a name and a logo. A tapped row is reported to the
 * listener as onItemUpdated with the bank_item id and that entry. The constructor's list can later
 * be replaced with setItems. The listener is looked up at tap time, so setting it after binding
 * still takes effect.
 */
package com.galretix.beta.bankselect.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.BrandList
import com.galretix.beta.utils.AppUtils
import java.util.ArrayList

class BankAdapter(items: ArrayList<BrandList>, context: Context?) : RecyclerView.Adapter<BankAdapter.BankViewHolder>() {

    private val context:Context?
    private var items: ArrayList<BrandList>?=null
    private val allItems:ArrayList<BrandList>
    private var listener: ViewCallback?=null
    init {
        this.allItems=items
        this.items=items
        this.context=context
    }

    override fun onBindViewHolder(holder: BankViewHolder, position: Int) {
        // items is only ever set from non-null lists, in the constructor and in setItems, so the
        // !! does not throw. position stays below the count given by getItemCount.
        val item=items!![position]
        holder.nameView.text=item.brand_name
        AppUtils.loadImage(context,item.brand_logo,holder.logoView)
        holder.mView.setOnClickListener { getListener()?.onItemUpdated(R.id.bank_item,item) }
    }

    override fun getItemCount(): Int {
        return items?.size?:0
    }

    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): BankViewHolder {
         val view=LayoutInflater.from(parent.context).inflate(R.layout.bank_list_row,parent,false)
        return BankViewHolder(view)
    }

    inner class BankViewHolder(mView:View) : RecyclerView.ViewHolder(mView) {
        val mView:View
        val nameView:TextView
        val logoView:ImageView

        init {
            this.mView=mView
            // The row layout must contain text_bankname and bank_logo, or the !! throws when the
            // holder is created.
            this.nameView=itemView.findViewById(R.id.text_bankname)!!
            this.logoView=itemView.findViewById(R.id.bank_logo)!!
        }
    }

    fun getListener(): ViewCallback? {
        return listener
    }

    fun setListener(c:ViewCallback?){
        listener=c
    }

    /**
     * Replaces only items and leaves allItems as it was. BankListFragment reassigns the adapter to
     * the RecyclerView right after calling this.
     */
    fun setItems(cardList: ArrayList<BrandList>) {
           this.items = cardList
    }
}
