/*
 * Shows cuisines as checkboxes, with the selection held in AppCache.selectedCuisines rather than
 * in the adapter. Each bind works out the checked state by comparing the item's key against the
 * cached entries. A click flips item.isSelected, toggles the item in the cache, restyles the text
 * and notifies the listener with R.id.checkbox and no payload. updateList replaces the list
 * outright.
 */
package com.galretix.beta.spend.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.cache.AppCache
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.CuisineList
import com.galretix.beta.utils.AppUtils

class CuisineAdapter(list: List<CuisineList>?, context: Context?) :
    RecyclerView.Adapter<CuisineAdapter.CuisineViewHolder>() {

    private val originalList: List<CuisineList>? = list
    private var itemList: ArrayList<CuisineList>? = list as ArrayList<CuisineList>?
    var listener: ViewCallback? = null
        private set

    override fun onBindViewHolder(holder: CuisineViewHolder, position: Int) {

        val item = itemList!![position]
        holder.checkBox.text = item.name
        var isSelected = 0
        // The loop counts cached entries with the same key. The box is checked for any count above
        // zero, but bold only when the count is exactly one. Two cached entries sharing a key
        // would give a checked box in the regular typeface.
        for (obj in AppCache.instance.selectedCuisines) {
            if (obj.key.equals(item.key))
                isSelected++
        }

        holder.checkBox.isChecked = isSelected != 0
        if (isSelected == 1) {
            holder.checkBox.typeface = AppUtils.boldTypeface
        } else {
            holder.checkBox.typeface = AppUtils.regularTypeface
        }

        holder.checkBox.setOnClickListener() {
            // A null isSelected counts as unselected, so the first tap sets it to true. The
            // CheckBox toggles its own checked state on click, and the typeface here follows
            // item.isSelected.
            item.isSelected = item.isSelected?.not() ?: true
            AppCache.instance.toggleCuisine(item)

            if (item.isSelected!!)
                holder.checkBox.typeface = AppUtils.boldTypeface
            else
                holder.checkBox.typeface = AppUtils.regularTypeface

            listener?.onItemUpdated(R.id.checkbox, null)
        }


    }

    override fun getItemCount(): Int {
        return if (itemList == null) 0 else itemList!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CuisineViewHolder {
        val v: View =
            LayoutInflater.from(parent.context).inflate(R.layout.cuisine_row_item, parent, false)
        return CuisineViewHolder(v)
    }

    fun updateList(list: List<CuisineList>?) {
        // Unlike BrandAdapter.updateList, this swaps in the new list instead of appending, and a
        // null list leaves zero rows.
        itemList = list as ArrayList<CuisineList>?
        notifyDataSetChanged()
    }

    fun registerListener(listener: ViewCallback) {
        this.listener = listener
    }

    inner class CuisineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val checkBox: CheckBox = itemView.findViewById(R.id.checkbox)
    }
}
